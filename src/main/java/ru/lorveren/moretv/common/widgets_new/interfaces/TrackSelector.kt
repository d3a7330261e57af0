/*
 * Contract for choosing a Track; stepping to next and previous defaults to doing nothing.
 */
package ru.lorveren.moretv.common.widgets_new.interfaces

import ru.lorveren.moretv.common.models.Track

interface TrackSelector {
    fun selectTrack(track: Track)
    fun selectNext() {}
    fun selectPrevious() {}
}
