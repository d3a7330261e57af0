/*
 * Records a track's viewing: stop time, percent, date and the resulting badge.
 */
package ru.lorveren.moretv.projectpage.domain.model

import java.util.Date

class TrackView(
    val stopTime: Int,
    val percent: Float,
    val date: Date,
    val badge: TrackBadge
)
