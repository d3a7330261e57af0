/*
 * Bundles one payment request's tariff, payment system and method ids with its trial flag.
 */
package ru.lorveren.moretv.purchase_api.models

/**
 * Email, both URLs, terminalId and deviceInfo may be null; the other fields may not.
 */
data class PaymentRequestBody(
    val tariffId: Int,
    val paymentSystemId: Int,
    val paymentMethodId: Int,
    val email: String?,
    val successUrl: String?,
    val failUrl: String?,
    val trial: Boolean,
    val terminalId: String?,
    val deviceInfo: AppsFlyerDeviceInfo?
)
