/*
 * Registers a Koin module that creates ProxyPaywallViewModel from its bone, purchase, analytics,
 * auth and user services, the two Wink paywall use cases and a SavedStateHandle.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.di

import androidx.lifecycle.SavedStateHandle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.useCases.FetchWinkPaywallSettingConfigUseCase
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.useCases.GetWinkPaywallScreenInfoUseCase
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallViewModel
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

/**
 * With createdAtStart false, nothing in this module is built eagerly when Koin starts.
 */
val proxyPaywallViewModelModule = module(createdAtStart = false) {
    // The viewModel definition builds a new instance only when a screen asks for it, and that
    // instance follows the Android view model lifecycle.
    viewModel {
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        ProxyPaywallViewModel(
            get<ProxyPaywallBone>(),
            get<PurchaseService>(),
            get<AnalyticService>(),
            get<AuthService>(),
            get<UserService>(),
            get<FetchWinkPaywallSettingConfigUseCase>(),
            get<GetWinkPaywallScreenInfoUseCase>(),
            get<SavedStateHandle>()
        )
    }
}
