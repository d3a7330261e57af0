/*
 * Koin module that builds the onboarding view model from a router, analytics, purchases,
 * preferences, the video use case and the user service.
 */
package ru.lorveren.moretv.onboardning.di

import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.onboardning.domain.useCase.OnBoardingGetVideoUseCase
import ru.lorveren.moretv.onboardning.presentation.OnBoardingViewModel
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.router_tv.BoneTvRouter
import ru.lorveren.moretv.user_api.UserService

val onBoardingViewModelModule = module(createdAtStart = false) {
    // The factory gives a new view model on every resolution; each of the six types must be
    // registered in some module, or resolution fails at runtime.
    factory {
        OnBoardingViewModel(
            get<BoneTvRouter>(),
            get<AnalyticService>(),
            get<PurchaseService>(),
            get<PreferencesStorageRepository>(),
            get<OnBoardingGetVideoUseCase>(),
            get<UserService>()
        )
    }
}
