/*
 * Registers SplashViewModel and SubscriptionHoldViewModel with Koin. Koin builds each one from its
 * constructor reference and fills the constructor arguments from the loaded modules.
 */
package ru.lorveren.moretv.androidtv.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.androidtv.presentation.SplashViewModel
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.SubscriptionHoldViewModel

val tvViewModelModule = module {
    viewModelOf(::SplashViewModel)

    viewModelOf(::SubscriptionHoldViewModel)
}
