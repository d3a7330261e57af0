package ru.lorveren.moretv.common.analytics.argus.events

import ru.lorveren.moretv.common.analytics.argus.ArgusEvent

/**
 * This constructor takes percent before projectId, the reverse of the attrs' order.
 */
class TrackViewArgusEvent(userId: Int, trackId: Int, percent: Int, projectId: Int) :
    ArgusEvent<TrackViewArgusAttrs>(
        TrackViewTarget,
        TrackViewArgusAttrs(
            userId,
            trackId,
            projectId,
            percent
        ),
        TrackViewArgusAttrsKodable
    )
