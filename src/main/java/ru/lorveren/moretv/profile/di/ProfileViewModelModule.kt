/*
 * Registers ProfileViewModel with Koin, and Koin resolves each of its nine get() calls by the type
 * of the matching constructor parameter.
 */
package ru.lorveren.moretv.profile.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.lorveren.moretv.profile.presentation.profileScreen.ProfileViewModel

val profileViewModelModule = module {

    viewModel {
        ProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}
