/*
 * Shows the wheel only when the variant is exactly "test", case-sensitive.
 */
package ru.lorveren.moretv.common.models.remote

data class WheelOfFortune(
    val task: String?,
    val variant: String?,
) {
    fun canShowWheelOfFortune(): Boolean {
        return variant == TEST
    }
}
