/*
 * Declares the Koin module that provides ProlongationViewModel.
 */
package ru.lorveren.moretv.subscription.prolongation.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.lorveren.moretv.subscription.prolongation.presentation.ProlongationViewModel

val subscriptionProlongationViewModelModule: Module = module {
    // viewModelOf takes each constructor argument from Koin, so each one must be declared in a
    // loaded module.
    viewModelOf(::ProlongationViewModel)
}
