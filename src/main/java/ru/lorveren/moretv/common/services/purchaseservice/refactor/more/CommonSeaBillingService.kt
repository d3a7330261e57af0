/*
 * Implements SeaBillingService on top of the app's subscription network requests. Listing
 * subscriptions and safe receipt sending go through request retryers. Changing auto-renewal is a
 * single call whose failure reaches the caller.
 */
package ru.lorveren.moretv.common.services.purchaseservice.refactor.more

import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.modules.subscription.network.AutoRenewing
import ru.lorveren.moretv.common.modules.subscription.network.SubscriptionAutoRenewingRequest
import ru.lorveren.moretv.common.modules.subscription.network.UserSubscriptionRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.SendReceiptRequest
import ru.lorveren.moretv.common.services.channelservice.RequestRetryer
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class CommonSeaBillingService : SeaBillingService, KodeinGlobalAware {

    private val retryer = RequestRetryer.default()
    /**
     * Kept separate from retryer so that listing subscriptions uses the delayed policy while
     * receipts use the default one.
     */
    private val delayedRetryer = RequestRetryer.delayed()

    override suspend fun getActiveSubscriptions(): List<PaymentSubscriptionV3> =
        delayedRetryer.tryRequest {
            // getOrThrow turns a failed result into an exception, so the retryer sees the failure
            // instead of receiving an empty list.
            UserSubscriptionRequest().list().getOrThrow()
        }

    override suspend fun sendReceipt(receiptJson: String, appsFlyerDeviceInfo: AppsFlyerDeviceInfo, isSafe: Boolean) {
        if (isSafe) {
            // In safe mode, any exception that escapes the retryer propagates to the caller.
            retryer.tryRequest {
                SendReceiptRequest(receiptJson, appsFlyerDeviceInfo).sendToServer()
            }
        } else {
            // Without safe mode a single attempt is made and failures are ignored
            try {
                SendReceiptRequest(receiptJson, appsFlyerDeviceInfo).sendToServer()
            } catch (e: Exception) {
            }
        }
    }

    override suspend fun changeAutoRenewing(subscriptionId: Int, enable: Boolean): List<PaymentSubscriptionV3> {
        // No retryer is used here. getOrThrow rethrows a failed request; otherwise it returns the
        // updated subscription list.
        return SubscriptionAutoRenewingRequest(subscriptionId).process(
            AutoRenewing(enable)
        ).getOrThrow()
    }
}
