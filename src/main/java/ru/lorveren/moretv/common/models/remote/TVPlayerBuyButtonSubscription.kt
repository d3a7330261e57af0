/*
 * Experiment model; canChangeButtonPosition is true only when variant equals "test", false for
 * null.
 */
package ru.lorveren.moretv.common.models.remote

data class TVPlayerBuyButtonSubscription (
    val task: String?,
    val variant: String?
) {
    fun canChangeButtonPosition(): Boolean = variant == "test"
}
