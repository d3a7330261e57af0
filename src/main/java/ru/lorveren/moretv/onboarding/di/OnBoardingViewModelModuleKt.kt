/*
 * Declares a Koin module that tells the container how to build each onboarding screen's ViewModel,
 * fetching analytics, purchase, routing, config and onboarding-data dependencies with get<T>().
 * Each viewModel block is a lambda that runs only when a screen first requests that ViewModel, so
 * nothing here is built up front.
 */
package ru.lorveren.moretv.onboarding.di

import com.github.terrakok.cicerone.Router
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.data.repository.ConfigRepository
import ru.lorveren.moretv.data.repository.MobileConfigRepository
import ru.lorveren.moretv.onboarding.domain.OnBoardingRepository
import ru.lorveren.moretv.onboarding.ui.OnBoardingViewModel
import ru.lorveren.moretv.onboarding.ui.chooseProjects.ChooseProjectsViewModel
import ru.lorveren.moretv.onboarding.ui.onboarding30.OnBoarding30ViewModel
import ru.lorveren.moretv.onboarding.ui.onboardingDialog.OnBoardingDialogViewModel
import ru.lorveren.moretv.onboarding.ui.purchaseSelection.PurchaseSelectionViewModel
import ru.lorveren.moretv.onboarding.ui.subscriptionAlreadyExist.SubscriptionAlreadyExistViewModel
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.router.BoneRouter

/**
 * If any requested type has no definition in the loaded Koin modules, Koin throws when that
 * ViewModel is created rather than when the module loads.
 */
val onBoardingViewModelModule = module {
    viewModel { OnBoardingViewModel() }
    viewModel {
        // Arguments are passed by position, so their order must match the constructor's parameter
        // order.
        OnBoarding30ViewModel(
            get<AnalyticService>(),
            get<PurchaseService>(),
            get<BoneRouter>(),
            get<Router>(),
            get<ConfigRepository>(),
            get<MobileConfigRepository>()
        )
    }
    viewModel {
        ChooseProjectsViewModel(
            get<AnalyticService>(),
            get<OnBoardingRepository>()
        )
    }
    viewModel { OnBoardingDialogViewModel(get<AnalyticService>()) }
    viewModel {
        PurchaseSelectionViewModel(
            get<PurchaseService>(),
            get<BoneRouter>()
        )
    }
    viewModel {
        SubscriptionAlreadyExistViewModel(
            get<Router>()
        )
    }
}
