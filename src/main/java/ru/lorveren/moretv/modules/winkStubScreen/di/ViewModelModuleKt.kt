/*
 * Registers a Koin viewModel factory that resolves PreferencesStorageRepository from the container
 * and passes it into each new WinkStubViewModel.
 */
package ru.lorveren.moretv.modules.winkStubScreen.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.modules.winkStubScreen.WinkStubViewModel

val winkStubViewModelModule: Module = module {
    viewModel {
        val repository: PreferencesStorageRepository = get()
        WinkStubViewModel(repository)
    }
}
