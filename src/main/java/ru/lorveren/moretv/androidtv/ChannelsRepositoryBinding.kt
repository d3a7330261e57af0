/*
 * Kodein provider that constructs ChannelsRepositoryImpl from the container's AuthService,
 * NetworkReachabilityService and PurchaseService instances.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepositoryImpl
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object ChannelsRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> ChannelsRepositoryImpl {
    /**
     * Each instance() lookup runs when the singleton is first built; a type without a binding
     * makes that retrieval fail.
     */
    override fun invoke(it: NoArgSimpleBindingKodein<*>): ChannelsRepositoryImpl = ChannelsRepositoryImpl(
        it.instance<AuthService>(),
        it.instance<NetworkReachabilityService>(),
        it.instance<PurchaseService>()
    )

}
