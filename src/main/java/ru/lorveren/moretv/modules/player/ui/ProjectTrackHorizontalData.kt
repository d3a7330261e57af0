/*
 * Holds a positioned track; isPlayNow is true only when the track's id equals selectedTrackId, and
 * never when the track is null.
 */
package ru.lorveren.moretv.modules.player.ui

import ru.lorveren.moretv.common.models.Track

class ProjectTrackHorizontalData(
    val pos: Int,
    val track: Track?,
    val selectedTrackId: Int = 0
) {
    val isPlayNow: Boolean
        get() = track?.id == selectedTrackId
}
