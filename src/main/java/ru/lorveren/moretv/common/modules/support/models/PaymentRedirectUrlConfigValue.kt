/*
 * Holds the success and fail redirect URLs; isValid requires both to be non-null and non-empty.
 */
package ru.lorveren.moretv.common.modules.support.models

data class PaymentRedirectUrlConfigValue(
    val successUrl: String?,
    val failUrl: String?
) {
    fun isValid() = !successUrl.isNullOrEmpty() && !failUrl.isNullOrEmpty()
}
