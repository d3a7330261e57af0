/*
 * Combines the proxy paywall view-model and use-case Koin modules into one module.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.di

import org.koin.dsl.module

val proxyPaywallModule = module {

    includes(
        proxyPaywallViewModelModule,
        proxyPaywallUseCaseModule
    )
}
