/*
 * Registers the two proxy paywall use cases in Koin as factories.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.di

import org.koin.dsl.module

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.useCases.FetchWinkPaywallSettingConfigUseCase
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.useCases.GetWinkPaywallScreenInfoUseCase

val proxyPaywallUseCaseModule = module {
    // A factory builds a fresh instance on each injection, so instances are never shared between
    // consumers.
    factory {
        GetWinkPaywallScreenInfoUseCase()
    }

    factory {
        FetchWinkPaywallSettingConfigUseCase()
    }
}
