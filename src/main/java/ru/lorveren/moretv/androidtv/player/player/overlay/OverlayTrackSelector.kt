/*
 * Contract letting an overlay step to the previous or next track.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

interface OverlayTrackSelector {
    fun previousTrack()
    fun nextTrack()
}
