/*
 * Declares the server-side billing calls: sending a store receipt, listing tariffs for a purchase
 * history, switching auto-renewal and reading active subscriptions. Every call is a suspend
 * function, so callers must run it from a coroutine.
 */
package ru.lorveren.moretv.common.services.purchaseservice.refactor.more

import ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription
import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff
import ru.lorveren.moretv.common.services.purchaseservice.PaymentHistory

interface SeaBillingService {

    suspend fun sendReceipt(
        receiptJson: String,
        appsFlyerDeviceInfo: AppsFlyerDeviceInfo,
        isSafe: Boolean,
    )

    /**
     * A null history is allowed and is distinct from an empty list.
     */
    suspend fun getAvailableProducts(history: List<PaymentHistory.Data.PurchaseHistory>?): List<ServiceTariff>

    /**
     * Returns PaymentSubscription items, not the NewPaymentSubscription type that
     * getActiveSubscriptions returns.
     */
    suspend fun changeAutoRenewing(subscriptionId: String, enable: Boolean): List<PaymentSubscription>

    suspend fun getActiveSubscriptions(): List<NewPaymentSubscription>
}
