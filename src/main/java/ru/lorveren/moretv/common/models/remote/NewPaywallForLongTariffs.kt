/*
 * Holds a task and variant pair; the new paywall applies only when variant is exactly "test".
 */
package ru.lorveren.moretv.common.models.remote

data class NewPaywallForLongTariffs(
    val task: String?,
    val variant: String?
) {

    fun canShowNewPaywall(): Boolean {
        return variant == "test"
    }
}
