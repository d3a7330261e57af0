/*
 * Enables the new design only for the variant "test", matched case-sensitively; null gives false.
 */
package ru.lorveren.moretv.common.models.remote

data class SubscriptionNotificationWidget(
    val task: String?,
    val variant: String?,
) {
    fun canShowNewDesign(): Boolean {
        return variant == TEST
    }
}
