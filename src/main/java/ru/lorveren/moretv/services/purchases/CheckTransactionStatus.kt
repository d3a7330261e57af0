/*
 * Asks PaymentCheckStatus for the payment status of one transaction id; a failed result gives null
 * instead of an error.
 */
package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.common.modules.requests.PaymentCheckStatus
import ru.lorveren.moretv.purchase_api.models.PaymentStatus

internal suspend fun checkTransactionStatus(transactionId: Int): PaymentStatus? {
    return PaymentCheckStatus().read(
        parameters = mapOf("transactionId" to transactionId)
    ).getOrNull()
}
