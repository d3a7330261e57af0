/*
 * Builds the Koin module for the subscription manager screens; it pulls in another module and
 * registers five view models.
 */
package ru.lorveren.moretv.subscription_manager.mobile.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.DisableAutoRenewViewModel
import ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink.WinkSubscriptionInfoViewModel
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.SubscriptionHoldViewModel
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.SubscriptionManagerViewModel
import ru.lorveren.moretv.subscription_manager.mobile.presentation.offer.OfferExtensionViewModel

val subscriptionManagerViewModelModule = module {
    // The screens/ view models are defined there; these are the presentation/ ones.
    includes(mobileSubscriptionManagerViewModelModule)
    // viewModelOf resolves each constructor parameter by type from the Koin graph. Every
    // dependency of these view models must be declared in some loaded module, or creation fails at
    // runtime.
    viewModelOf(::SubscriptionManagerViewModel)
    viewModelOf(::DisableAutoRenewViewModel)
    viewModelOf(::OfferExtensionViewModel)
    viewModelOf(::SubscriptionHoldViewModel)
    viewModelOf(::WinkSubscriptionInfoViewModel)
}
