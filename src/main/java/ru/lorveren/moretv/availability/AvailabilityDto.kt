/*
 * Nullable counterpart of Availability; AvailabilityMapper supplies defaults for absent fields.
 */
package ru.lorveren.moretv.availability

import ru.lorveren.moretv.purchase_api.models.SubscriptionType

data class AvailabilityDto(
    val isAvailable: Boolean?,
    val serviceIds: List<Int>?,
    val subscriptionType: SubscriptionType?
)
