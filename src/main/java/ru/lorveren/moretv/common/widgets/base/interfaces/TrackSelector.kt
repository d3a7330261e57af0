/*
 * Selects a given track; stepping to the next or previous track does nothing by default.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import ru.lorveren.moretv.common.models.Track

interface TrackSelector {
    fun selectTrack(track: Track)
    fun selectNext() {}
    fun selectPrevious() {}
}
