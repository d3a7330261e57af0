/*
 * Registers a Koin module holding one shared StreamingFullScreenRotationControllerImpl, which
 * callers get through the StreamingFullScreenRotationController interface.
 */
package ru.lorveren.moretv.di

import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.modules.tv.StreamingFullScreenRotationControllerImpl
import ru.lorveren.moretv.player.streaming.presentation.controller.StreamingFullScreenRotationController

val streamingControllersModule = module {

    singleOf(::StreamingFullScreenRotationControllerImpl) {
        // Without this bind, lookups by the interface type would not find this singleton.
        bind<StreamingFullScreenRotationController>()
    }

}
