/*
 * Availability state of content, with its subscription type and service ids.
 */
package ru.lorveren.moretv.projectpage.domain.model

data class Availability(
    val isAvailable: Boolean,
    val subscriptionType: SubscriptionType,
    val serviceIds: List<Int>
) {
    companion object {
        /**
         * Fallback value: available, basic subscription, no service ids.
         */
        val Empty = Availability(true, SubscriptionType.BASIC, emptyList())
    }
}
