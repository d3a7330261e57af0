/*
 * Combines the prolongation view model and use case Koin modules so that callers can load them as
 * one module.
 */
package ru.lorveren.moretv.subscription.prolongation.di

import org.koin.dsl.module

val subscriptionProlongationModule = module {
    includes(
        subscriptionProlongationViewModelModule,
        subscriptionProlongationUseCaseModule
    )
}
