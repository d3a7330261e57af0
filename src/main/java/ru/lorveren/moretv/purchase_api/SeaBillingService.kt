/*
 * Declares the backend billing calls. One sends a store receipt together with AppsFlyer device
 * info. The others read subscriptions or toggle auto-renewal, and both return a nullable
 * subscription list.
 */
package ru.lorveren.moretv.purchase_api

import ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

interface SeaBillingService {

    suspend fun sendReceipt(receiptJson: String, appsFlyerDeviceInfo: AppsFlyerDeviceInfo, isSafe: Boolean)

    suspend fun getActiveSubscriptions(): List<PaymentSubscriptionV3>?

    suspend fun changeAutoRenewing(subscriptionId: Int, enable: Boolean): List<PaymentSubscriptionV3>?
}
