/*
 * Koin module that provides one shared GetChannelsUseCase, whose constructor argument is resolved
 * by type.
 */
package ru.lorveren.moretv.channels.data.di

import org.koin.dsl.module
import ru.lorveren.moretv.channels.data.usecase.GetChannelsUseCase

val channelsDataUseCaseModule = module {
    single { GetChannelsUseCase(get()) }
}
