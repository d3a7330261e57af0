/*
 * Koin module that pulls in the payment notification use case bindings.
 */
package ru.lorveren.moretv.payment.notification.di

import org.koin.dsl.module

val paymentNotificationModule =
    module {
        includes(paymentNotificationUseCaseModule)
    }
