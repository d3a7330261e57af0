/*
 * Converts AvailabilityDto into Availability, filling in missing fields.
 */
package ru.lorveren.moretv.availability

import ru.lorveren.moretv.core.extensions.orFalse
import ru.lorveren.moretv.data.BaseMapper

class AvailabilityMapper : BaseMapper<AvailabilityDto, Availability> {
    override fun map(item: AvailabilityDto): Availability {
        // A null serviceIds becomes an empty list, while subscriptionType passes through
        // unchanged, null included.
        return Availability(
            isAvailable = item.isAvailable.orFalse(),
            serviceIds = item.serviceIds ?: emptyList(),
            subscriptionType = item.subscriptionType
        )
    }
}
