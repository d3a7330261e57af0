/*
 * Registers a Koin factory, so each injection builds a new TvConnectionUseCase.
 */
package ru.lorveren.moretv.tvconnection.di

import org.koin.dsl.module
import ru.lorveren.moretv.tvconnection.domain.TvConnectionUseCase

val tvConnectionUseCaseModule = module {
    factory { TvConnectionUseCase() }
}
