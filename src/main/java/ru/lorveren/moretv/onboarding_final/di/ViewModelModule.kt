/*
 * Provides the onboarding view model through Koin, taking all six of its collaborators from the
 * container.
 */
package ru.lorveren.moretv.onboarding_final.di

import org.koin.dsl.module

import ru.lorveren.moretv.onboarding_final.presentation.OnBoardingViewModel

val onboardingViewModelModule = module {
    // factory builds a new view model on every request.
    factory {
        OnBoardingViewModel(
            router = get(),
            analyticsService = get(),
            purchaseService = get(),
            prefs = get(),
            useCase = get(),
            userService = get(),
        )
    }
}
