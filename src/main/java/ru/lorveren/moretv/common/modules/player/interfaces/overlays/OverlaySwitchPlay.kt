/*
 * Lets an overlay be told to show the next track.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

interface OverlaySwitchPlay {
    fun showNextTrack()
}
