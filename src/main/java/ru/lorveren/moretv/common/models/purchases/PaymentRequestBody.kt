package ru.lorveren.moretv.common.models.purchases

import ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfo

/**
 * Body of a payment creation request; the nullable fields may be left unset.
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
