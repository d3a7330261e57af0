/*
 * Registers the widget-info preparation use case as a Koin factory, giving each injection a new
 * instance.
 */
package ru.lorveren.moretv.subscription.notification.di

import org.koin.dsl.module
import ru.lorveren.moretv.subscription.notification.domain.useCases.PrepareSubscriptionNotificationWidgetInfoUseCase

val subscriptionNotificationWidgetUseCaseModule = module {
    factory {
        PrepareSubscriptionNotificationWidgetInfoUseCase(
            get()
        )
    }
}
