/*
 * Registers in Kodein two singletons: an ApiClient tagged Beholder, built from MoreTvConfig's
 * Beholder base URL, and a ProgressService implemented by RemoteProgressService.
 */
package ru.lorveren.moretv.common.modules.player.progress

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiClientImpl

val dataIoc = Kodein.Module(name = "Beholder", allowSilentOverride = true) {

    //BEHOLDER
    bind<ApiClient>(tag = Beholder) with singleton {
        ApiClientImpl(instance<MoreTvConfig>().beholderBaseUrl)
    }


    //PROGRESS
    bind<ProgressService>() with singleton {
        // Each instance() call is resolved on first request by the parameter type that
        // RemoteProgressService expects.
        RemoteProgressService(
                instance(),
                instance(),
                instance())
    }
}
