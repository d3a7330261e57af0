/*
 * Bundles the view model, use case and interactor Koin modules, so loading this one module
 * registers all three sets.
 */
package ru.lorveren.moretv.subscription_manager.mobile.di

import org.koin.dsl.module

val mobileSubscriptionModule = module {
    includes(
        subscriptionManagerViewModelModule,
        subscriptionUseCaseModule,
        subscriptionInteractorModule
    )
}
