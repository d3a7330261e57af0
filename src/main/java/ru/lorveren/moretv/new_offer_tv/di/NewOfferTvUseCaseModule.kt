/*
 * Registers the use case as one shared instance, with Koin supplying its constructor arguments.
 */
package ru.lorveren.moretv.new_offer_tv.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.new_offer_tv.domain.useCase.SaveFamiliarizationTvUseCase

val newOfferTvUseCaseModule = module {
    singleOf(::SaveFamiliarizationTvUseCase)
}
