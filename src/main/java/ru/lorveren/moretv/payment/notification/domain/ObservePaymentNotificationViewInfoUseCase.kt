/*
 * Turns purchase and preference state into an optional notification model that is non-null only
 * while all four conditions hold. combine emits nothing until every source has emitted once, and
 * repeated equal decisions are dropped before strings are loaded.
 */
package ru.lorveren.moretv.payment.notification.domain

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.payment.notification.R
import ru.lorveren.moretv.purchase_api.PurchaseService

internal class ObservePaymentNotificationViewInfoUseCase(
    private val application: Application,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val purchaseService: PurchaseService
) {
    /**
     * A null product or null notification info counts as false. For example, a map-payment product
     * with no active subscription still yields null when isNotShowYet is false.
     */
    operator fun invoke(): Flow<PaymentNotificationViewInfo?> =
        combine(
            purchaseService.availableForBuyProductState,
            purchaseService.activeSubscriptionState,
            preferencesStorageRepository.observePaymentInAppNotification(),
            preferencesStorageRepository.observePaymentInAppNotificationShow()
        ) { product, activeSubscription, notificationInfo, isNotShowYet ->
            product?.isMapPayment == true && activeSubscription == null &&
                notificationInfo?.canShowNewDesign() == true && isNotShowYet
        }.distinctUntilChanged().map { show ->
            if (show) {
                // Both strings are read from application resources on each true emission.
                PaymentNotificationViewInfo(
                    title = application.getString(R.string.payment_in_app_notification_title),
                    button = application.getString(R.string.payment_in_app_notification_button)
                )
            } else {
                // A null value tells collectors to hide the notification.
                null
            }
        }
}
