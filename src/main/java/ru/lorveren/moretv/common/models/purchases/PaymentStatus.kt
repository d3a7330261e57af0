/*
 * Holds a payment's status and card id; a null or INITIALIZED status counts as invalid.
 */
package ru.lorveren.moretv.common.models.purchases

data class PaymentStatus(val status: String?, val cardId: Int?) {
    fun isValid() = status != null && status != "INITIALIZED"
}
