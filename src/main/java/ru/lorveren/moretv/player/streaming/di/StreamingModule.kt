/*
 * Joins the streaming view-model and use-case Koin modules into one module.
 */
package ru.lorveren.moretv.player.streaming.di

import org.koin.dsl.module

val streamingModule = module {

    includes(streamingViewModelsModule)
    includes(streamingUseCaseModule)
}
