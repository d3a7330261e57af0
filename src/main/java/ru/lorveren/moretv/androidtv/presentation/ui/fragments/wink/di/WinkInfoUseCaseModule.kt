/*
 * Registers the two Wink info use cases as Koin factories, each getting its one constructor
 * argument from the container.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.di

import org.koin.dsl.module

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.useCases.GetWinkInfoOnMenuScreenInfoUseCase
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.useCases.GetWinkInfoOnProfileScreenInfoUseCase

val winkInfoUseCaseModule = module {

    // Koin's factory builds a new instance on every request.
    factory { GetWinkInfoOnProfileScreenInfoUseCase(get()) }

    factory { GetWinkInfoOnMenuScreenInfoUseCase(get()) }
}
