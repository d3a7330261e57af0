/*
 * Experiment model; canUseNewModalOrder is true only when variant equals "test", and false for
 * null.
 */
package ru.lorveren.moretv.common.models.remote

data class NewModalsOrder(
    val task: String?,
    val variant: String?
) {
    fun canUseNewModalOrder(): Boolean = variant == "test"
}
