/*
 * Holds a remote task and variant pair, and allows the notification only when variant equals the
 * test constant.
 */
package ru.lorveren.moretv.common.models.remote

data class SubscriptionNotificationOnMainScreen(
    val task: String?,
    val variant: String?
) {
    fun canShowNotification(): Boolean {
        return variant == VARIANT_TEST
    }

    companion object {
        private const val VARIANT_TEST = "test"
    }
}
