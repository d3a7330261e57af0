/*
 * Registers the widget interactor with Koin as a factory, so each injection builds a new instance.
 */
package ru.lorveren.moretv.subscription.notification.di

import org.koin.dsl.module
import ru.lorveren.moretv.subscription.notification.domain.interactors.SubscriptionNotificationWidgetInteractor

val subscriptionNotificationWidgetInteractorModule = module {
    factory {
        // The six get() calls resolve constructor arguments by type from the Koin graph.
        SubscriptionNotificationWidgetInteractor(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
