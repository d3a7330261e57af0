/*
 * Registers a Koin view model factory that builds WinkBlockViewModel from a preferences
 * repository.
 */
package ru.lorveren.moretv.winkBlock.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.winkBlock.presentation.WinkBlockViewModel

val winkBlockViewModelModule = module {
    viewModel {
        // Koin's get() throws when no PreferencesStorageRepository definition is loaded.
        val repository: PreferencesStorageRepository = get()

        WinkBlockViewModel(
            repository,
        )
    }
}
