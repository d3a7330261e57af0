/*
 * Koin module supplying SubscriptionManagerViewModel, built from the PurchaseService and
 * Application found in the Koin graph.
 */
package ru.lorveren.moretv.subscription_manager.tv.di

import android.app.Application
import org.koin.dsl.module
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.tv.ui.aospSubscriptionManager.SubscriptionManagerViewModel

// For TV UI
val subscriptionManagerViewModelModule = module {
    // factory, not single: each request builds a new instance.
    factory {
        SubscriptionManagerViewModel(
            get<PurchaseService>(),
            get<Application>(),
        )
    }
}
