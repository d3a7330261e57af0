/*
 * Holds the ArgusTarget that TrackViewArgusEvent passes to its ArgusEvent base.
 */
@file:JvmName("TrackViewKt")

package ru.lorveren.moretv.common.analytics.argus.events

import ru.lorveren.moretv.common.analytics.argus.ArgusTarget

internal val TrackViewTarget = ArgusTarget(
    "TrackView",
    "recommendation_event_track_view"
)
