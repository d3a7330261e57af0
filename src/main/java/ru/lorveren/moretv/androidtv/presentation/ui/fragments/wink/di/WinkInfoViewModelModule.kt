/*
 * Declares Koin view-model definitions for the Wink info profile and menu screens, with
 * constructor arguments resolved by type.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.menu.WinkInfoOnMenuViewModel
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.profile.WinkInfoOnProfileViewModel

val winkInfoOnProfileViewModelModule = module {

    // Koin's viewModel keeps instances in the Android ViewModel store, unlike a plain factory.
    viewModel {
        WinkInfoOnProfileViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        WinkInfoOnMenuViewModel(
            get(),
            get()
        )
    }
}
