/*
 * Registers a Koin module holding one shared PrepareProjectsForNotificationWidgetInteractor, which
 * callers obtain through the PrepareProjectsInteractor interface.
 */
package ru.lorveren.moretv.di

import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.modules.main.controllers.PrepareProjectsForNotificationWidgetInteractor
import ru.lorveren.moretv.subscription.notification.domain.interactors.PrepareProjectsInteractor

val subscriptionNotificationWidgetInteractorModule = module {

    // singleOf fills the constructor's parameters from the container, so each of them must be
    // registered in another module.
    singleOf(::PrepareProjectsForNotificationWidgetInteractor) {
        bind<PrepareProjectsInteractor>()
    }

}
