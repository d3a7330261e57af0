/*
 * Defines a Koin module that tells the container how to build player objects: the controller
 * factory for on-demand video, the on-air screen playback controller, and a rotation controller
 * for the ad paywall screen.
 */
package ru.lorveren.moretv.di

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerControllerFactory
import ru.lorveren.moretv.modules.player.player.tools.RotationController
import ru.lorveren.moretv.modules.player.player.tools.RotationScreen
import ru.lorveren.moretv.modules.player.player.vod.VodPlayerControllerFactory
import ru.lorveren.moretv.modules.tv.OnAirScreenPlaybackControllerImpl
import ru.lorveren.moretv.rotattion_controller.api.RotationControllerApi
import ru.lorveren.moretv.tvscreen.presentation.onAir.OnAirScreenPlaybackController

val playerModule = module {
    factory<PlayerControllerFactory> {
        VodPlayerControllerFactory()
    }

    // Each request builds a new instance, with its one constructor argument resolved from the
    // container; bind also makes it available under the OnAirScreenPlaybackController type.
    factory {
        OnAirScreenPlaybackControllerImpl(get())
    } bind OnAirScreenPlaybackController::class

    // Kept as one cached instance under the "ad_paywall" qualifier, so callers must ask for it
    // with named("ad_paywall").
    single<RotationControllerApi>(named("ad_paywall")) { RotationController.getInstance(
        RotationScreen.AdPaywall) }
}
