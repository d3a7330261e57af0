/*
 * Payment status and optional card id.
 */
package ru.lorveren.moretv.purchase_api.models

data class PaymentStatus(
    val status: String?,
    val cardId: Int?
) {
    /**
     * False when status is null or "INITIALIZED", true for any other string.
     */
    val isValid: Boolean
        get() = status != null && status != "INITIALIZED"
}
