/*
 * Immutable holder for a track's stopTime, percent, date and badge values.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

class TrackView (
        val stopTime: Int,
        val percent: Float,
        val date: Date,
        val badge: TrackBadge,
)
