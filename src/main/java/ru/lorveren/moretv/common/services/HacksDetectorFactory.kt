/*
 * Constructs HacksDetectorImpl from the container's Context and NetworkReachabilityService.
 * Services registers it as an eagerSingleton, so this runs when the container is built, and both
 * dependencies are resolved at that moment rather than on first use.
 */
package ru.lorveren.moretv.common.services

import android.content.Context

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.hacks.HacksDetectorImpl
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService

internal object HacksDetectorFactory : (NoArgSimpleBindingKodein<*>) -> HacksDetectorImpl {
    override fun invoke(eagerSingleton: NoArgSimpleBindingKodein<*>): HacksDetectorImpl {
        return HacksDetectorImpl(eagerSingleton.instance<Context>(), eagerSingleton.instance<NetworkReachabilityService>())
    }
}
