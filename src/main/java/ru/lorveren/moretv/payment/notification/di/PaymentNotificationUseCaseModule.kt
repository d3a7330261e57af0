/*
 * Registers the notification use case in Koin as a factory, so each injection builds a new
 * instance from resolved dependencies.
 */
package ru.lorveren.moretv.payment.notification.di

import org.koin.dsl.module
import ru.lorveren.moretv.payment.notification.domain.ObservePaymentNotificationViewInfoUseCase

val paymentNotificationUseCaseModule =
    module {
        factory {
            ObservePaymentNotificationViewInfoUseCase(
                application = get(),
                preferencesStorageRepository = get(),
                purchaseService = get(),
            )
        }
    }
