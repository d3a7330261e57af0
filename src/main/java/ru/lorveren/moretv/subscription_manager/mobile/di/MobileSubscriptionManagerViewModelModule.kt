/*
 * Registers four screen view models with Koin's viewModel factory, so that every constructor
 * argument is looked up by type with get() when the view model is created.
 */
package ru.lorveren.moretv.subscription_manager.mobile.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.lorveren.moretv.subscription_manager.mobile.screens.SubscriptionManagerViewModel
import ru.lorveren.moretv.subscription_manager.mobile.screens.disable.DisableAutoRenewViewModel
import ru.lorveren.moretv.subscription_manager.mobile.screens.offer.OfferExtensionViewModel
import ru.lorveren.moretv.subscription_manager.mobile.screens.trial.TrialExtensionViewModel

val mobileSubscriptionManagerViewModelModule = module {
    // Each get() needs a matching definition in a loaded module, or Koin throws when this screen
    // first asks for its view model.
    viewModel { SubscriptionManagerViewModel(get(), get(), get(), get()) }
    viewModel { TrialExtensionViewModel(get(), get(), get()) }
    viewModel { DisableAutoRenewViewModel(get(), get(), get()) }
    viewModel { OfferExtensionViewModel(get(), get(), get(), get())}
}
