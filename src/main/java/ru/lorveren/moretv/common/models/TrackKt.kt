/*
 * Derives values from tracks: a business-model label, an SVOD promo check and a typed id.
 */
@file:JvmName("TrackKt")

package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.purchase_api.models.SubscriptionType

fun Track?.calculateBusinessModel(): String = when {
    this == null -> "unknown"
    // Only BASIC gives "svod", and every other subscription type gives "avod".
    availability.subscriptionType == SubscriptionType.BASIC -> "svod"
    else -> "avod"
}

fun TrackInfo.showSvodPromo(): Boolean = track.run {
        viewType == TrackType.PROMO &&
            project.run {
                hasRightFree && hasRightSvod && !hasRightAvod
            }
    }

val Track.typedId
    get() = TrackId(id)
