/*
 * Registers the view model with Koin's viewModel DSL, which ties each instance to the Android
 * ViewModel lifecycle.
 */
package ru.lorveren.moretv.remove_account.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.lorveren.moretv.remove_account.presentation.RemoveAccountViewModel

val viewModelModule = module {
    viewModel<RemoveAccountViewModel> {
        // Each get() resolves by parameter type when the view model is created.
        RemoveAccountViewModel(
            get(),
            get(),
            get()
        )
    }
}
