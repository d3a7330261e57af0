package ru.lorveren.moretv.common.analytics.argus.events

import ru.lorveren.moretv.common.analytics.argus.ArgusEvent

/**
 * The attrs take percent before projectId, which reverses this constructor's last two parameters.
 */
class TrackViewArgusEvent(userId: Int, trackId: Int, projectId: Int, percent: Int) :
    ArgusEvent<TrackViewArgusAttrs>(
        TrackViewTarget,
        TrackViewArgusAttrs(
            userId,
            trackId,
            percent,
            projectId
        ),
        TrackViewArgusAttrsKodable
    )
