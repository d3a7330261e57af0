/*
 * Registers the popup use cases as Koin singletons, so each is created once and shared.
 */
package ru.lorveren.moretv.avod.mobile.di

import org.koin.dsl.module
import ru.lorveren.moretv.avod.common.useCases.GetSpannableUseCase
import ru.lorveren.moretv.avod.common.useCases.GetTrialProductUseCase
import ru.lorveren.moretv.avod.common.useCases.ShowAvodPopupUseCase

val avodUseCaseModule = module {
    single { GetSpannableUseCase() }
    single { GetTrialProductUseCase(get()) }
    // Each get() is resolved by the type of its constructor parameter.
    single { ShowAvodPopupUseCase(get(), get()) }
}
