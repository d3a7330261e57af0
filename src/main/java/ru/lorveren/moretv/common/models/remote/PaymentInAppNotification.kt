/*
 * Turns the notification on only when the variant exactly equals "test".
 */
package ru.lorveren.moretv.common.models.remote

data class PaymentInAppNotification(
    // название задачи
    val task: String?,
    // тип варианта
    val variant: String?,
) {
    fun canShowNotification() = variant == TEST
}
