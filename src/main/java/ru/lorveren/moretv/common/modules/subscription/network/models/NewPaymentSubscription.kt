/*
 * Holds one payment subscription record, with begin and end dates kept as raw strings, and works
 * out from its payment method type, card and auto-renew flag which actions apply to it.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import ru.lorveren.moretv.common.models.AppliedTariffModifiers
import ru.lorveren.moretv.common.models.Card
import ru.lorveren.moretv.common.models.PaymentType
import ru.lorveren.moretv.common.models.purchases.PaymentPrice
import ru.lorveren.moretv.common.models.purchases.TariffDuration

data class NewPaymentSubscription(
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
        val subscriptionModifier: SubscriptionModifier?
) {
    /**
     * Enabling is offered only for MAP_PAYMENTS subscriptions with a card that are not yet
     * auto-renewing; the next check is the same test with the flag inverted, so at most one is
     * true.
     */
    fun canEnableSubscription() = paymentMethodType == PaymentType.MAP_PAYMENTS && card != null && !isAutoRenewing
    fun canDisableSubscription() = paymentMethodType == PaymentType.MAP_PAYMENTS && card != null && isAutoRenewing
    /**
     * True only for auto-renewing GOOGLE_PLAY subscriptions; a null payment type fails every check
     * here.
     */
    fun isValidGoogleStoreRecurrent() = isAutoRenewing && paymentMethodType == PaymentType.GOOGLE_PLAY
    /**
     * Plain string match, so any other or null state counts as not a trial.
     */
    fun isTrial() = state == "NEW_TRIAL"
}
