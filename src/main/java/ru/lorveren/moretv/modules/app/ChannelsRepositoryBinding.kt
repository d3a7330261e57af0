package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepositoryImpl

// Resolves AuthService, NetworkReachabilityService and PurchaseService
internal val channelsRepositoryBinding: NoArgSimpleBindingKodein<*>.() -> ChannelsRepositoryImpl = {
    ChannelsRepositoryImpl(
                instance(),
            instance(),
            instance())
}
