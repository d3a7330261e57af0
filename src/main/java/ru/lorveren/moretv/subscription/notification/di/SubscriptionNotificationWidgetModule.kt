/*
 * Groups the interactor and use-case modules, so loading this one module registers both.
 */
package ru.lorveren.moretv.subscription.notification.di

import org.koin.dsl.module

val subscriptionNotificationWidgetModule = module {
    includes(
        subscriptionNotificationWidgetInteractorModule,
        subscriptionNotificationWidgetUseCaseModule
    )
}
