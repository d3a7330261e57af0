/*
 * Holds a task and variant pair; the check passes only when variant is exactly "test",
 * case-sensitive.
 */
package ru.lorveren.moretv.common.models.remote

data class AllowLongTariffsForAllUsers(
    val task: String?,
    val variant: String?
) {

    fun canShowPaywallWithLongTariffs(): Boolean {
        return variant == "test"
    }
}
