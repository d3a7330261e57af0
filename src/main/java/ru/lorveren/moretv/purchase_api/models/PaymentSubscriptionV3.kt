/*
 * Holds one payment subscription record and derives flags from it: state strings mark trial,
 * billing retry and hold, the payment method type tells which store was used, and the enable and
 * disable checks combine the map-payment flag with card presence and the auto-renew setting.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.Kodable

/**
 * Eight properties are non-nullable, and PaymentSubscriptionV3Kodable.readValue checks exactly
 * those eight before it builds an instance.
 */
@Kodable
data class PaymentSubscriptionV3(
    @KodableField("id")
    val id: Int,

    @KodableField("state")
    val state: String?,

    @KodableField("begin_at")
    val beginAt: String,

    @KodableField("end_at")
    val endAt: String,

    @KodableField("tariff_id")
    val tariffId: Int,

    @KodableField("product_id")
    val productId: String,

    @KodableField("payment_method_id")
    val paymentMethodId: Int?,

    @KodableField("payment_method_type")
    val paymentMethodType: PaymentType?,

    @KodableField("payment_method_price")
    val paymentMethodPrice: PaymentPrice?,

    @KodableField("tariff_duration")
    val tariffDuration: TariffDuration?,

    @KodableField("auto_renewing")
    val isAutoRenewing: Boolean,

    @KodableField("payment_pending")
    val paymentPending: Boolean,

    @KodableField("meta_service_package")
    val servicePackage: ServicePackage,

    @KodableField("card")
    val card: Card?,

    @KodableField("promocode_activated_id")
    val promocodeActivatedId: Int?,

    @KodableField("applied_tariff_modifiers")
    val appliedTariffModifiers: List<AppliedTariffModifiers>?,

    @KodableField("receipt_url")
    val receiptUrl: String?,

    @KodableField("receipt_text")
    val receiptText: String?,

    @KodableField("subscription_modifier")
    val subscriptionModifier: PaymentSubscriptionModifier?,

    @KodableField("hold")
    val hold: SubscriptionHold?
) {
    /**
     * For any one instance, this and canDisableSubscription are never both true, because they
     * differ only on isAutoRenewing. A null paymentMethodType or a null card makes both false.
     */
    fun canEnableSubscription(): Boolean =
        isMapPayment && card != null && !isAutoRenewing

    fun canDisableSubscription(): Boolean =
        isMapPayment && card != null && isAutoRenewing

    /**
     * A null state is not equal to the string, so it counts as not trial, and the same goes for
     * isBillingRetry and isHold.
     */
    val isTrial: Boolean
        get() = state == "NEW_TRIAL"

    val isBillingRetry: Boolean
        get() = state == "BILLING_RETRY"

    val isMapPayment: Boolean
        get() = paymentMethodType == PaymentType.MAP_PAYMENTS

    val isGooglePlayPayment: Boolean
        get() = paymentMethodType == PaymentType.GOOGLE_PLAY

    val isAppleStorePayment: Boolean
        get() = paymentMethodType == PaymentType.APP_STORE

    /**
     * A HOLD state without hold details still gives false.
     */
    val isHold: Boolean
        get() = state == "HOLD" && hold != null
}
