/*
 * Registers a single shared SaveFamiliarizationUseCase in Koin, built with whichever
 * NewOfferRepository the container resolves.
 */
package ru.lorveren.moretv.new_offer.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.lorveren.moretv.new_offer.domain.useCase.SaveFamiliarizationUseCase

val newOfferUseCaseModule: Module = module {
    single {
        SaveFamiliarizationUseCase(
            repository = get()
        )
    }
}
