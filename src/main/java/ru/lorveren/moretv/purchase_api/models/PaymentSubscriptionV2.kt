/*
 * Holds one subscription record as read from JSON. Its helper methods derive yes/no answers from
 * the state string, the payment method type, whether a card is present and the auto-renew flag.
 */
package ru.lorveren.moretv.purchase_api.models

data class PaymentSubscriptionV2(
        val id: Int,
        val state: String?,
        val beginAt: String,
        val endAt: String,
        val tariffId: Int,
        val productId: String,
        val paymentMethodId: Int?,
        val paymentMethodType: PaymentType?,
        val paymentMethodPrice: PaymentPrice?,
        val tariffDuration: TariffDuration?,
        val isAutoRenewing: Boolean,
        val paymentPending: Boolean,
        val servicePackage: ServicePackage,
        val card: Card?,
        val promocodeActivatedId: Int?,
        val appliedTariffModifiers: List<AppliedTariffModifiers>?,
        val receiptUrl: String?,
        val receiptText: String?,
        val subscriptionModifier: PaymentSubscriptionModifier?
) {
    /**
     * Turning auto-renew on needs a MAP_PAYMENTS method, a card, and auto-renew currently off.
     * canDisableSubscription is the same test with auto-renew on, so at most one of the two is
     * true for any record.
     */
    fun canEnableSubscription() = paymentMethodType == PaymentType.MAP_PAYMENTS && card != null && !isAutoRenewing
    fun canDisableSubscription() = paymentMethodType == PaymentType.MAP_PAYMENTS && card != null && isAutoRenewing
    /**
     * State is matched as a literal string, so a null state makes both isTrial and isBillingRetry
     * false.
     */
    fun isTrial() = state == "NEW_TRIAL"
    fun isBillingRetry() = state == "BILLING_RETRY"
    /**
     * With a null paymentMethodType, all three payment-type checks return false.
     */
    fun isMapPayment() = paymentMethodType == PaymentType.MAP_PAYMENTS
    fun isGooglePlayPayment() = paymentMethodType == PaymentType.GOOGLE_PLAY
    fun isAppleStorePayment() = paymentMethodType == PaymentType.APP_STORE
}
