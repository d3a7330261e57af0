/*
 * Registers the streaming domain classes as Koin factories. Each injection builds a new instance,
 * and Koin resolves its constructor arguments by type.
 */
package ru.lorveren.moretv.player.streaming.di

import org.koin.dsl.module
import ru.lorveren.moretv.player.streaming.domain.GetChannelsUseCase
import ru.lorveren.moretv.player.streaming.domain.RefreshChannelsUseCase
import ru.lorveren.moretv.player.streaming.domain.StreamingInteractor

val streamingUseCaseModule = module {
    factory { StreamingInteractor(get(), get()) }
    factory { RefreshChannelsUseCase(get()) }
    factory { GetChannelsUseCase(get()) }
}
