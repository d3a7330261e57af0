/*
 * Koin module that only bundles the subscription manager view model module.
 */
package ru.lorveren.moretv.subscription_manager.tv.di

import org.koin.dsl.module

val subscriptionManagerModule = module {
    includes(
        subscriptionManagerViewModelModule,
    )
}
