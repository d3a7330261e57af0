/*
 * Koin module that registers both subscription use cases as factories, so each injection builds a
 * new instance with its constructor dependencies resolved.
 */
package ru.lorveren.moretv.player.episodes.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.player.episodes.domain.GetSubscriptionUseCase
import ru.lorveren.moretv.player.episodes.domain.ObserveSubscriptionUseCase

val episodeListUseCaseModule = module {
    factoryOf(::GetSubscriptionUseCase)
    factoryOf(::ObserveSubscriptionUseCase)
}
