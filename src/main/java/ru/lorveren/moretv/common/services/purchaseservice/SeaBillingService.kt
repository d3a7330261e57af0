/*
 * Declares the backend billing calls: reading active subscriptions, getting tariffs for a given
 * purchase history, and sending a receipt JSON with device info and a flag.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff

interface SeaBillingService {
    suspend fun getActiveSubscriptions() : List<PaymentSubscription>

    suspend fun getAvailableProducts(history : List<PaymentHistory.Data.PurchaseHistory>): List<ServiceTariff>

    suspend fun sendReceipt(receiptJson: String, appsFlyerDeviceInfo: AppsFlyerDeviceInfo, isSafe: Boolean)
}
