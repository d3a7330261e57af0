package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.common.modules.requests.PaymentCheckStatus
import ru.lorveren.moretv.purchase_api.models.PaymentStatus

/**
 * Returns null when the status request fails; the failure itself is discarded here.
 */
private suspend fun checkTransactionStatus(
    transactionId: Int
): PaymentStatus? = PaymentCheckStatus().read(
    params = mapOf("transactionId" to transactionId)
).getOrNull()
