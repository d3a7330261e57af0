/*
 * Mutes a player by zeroing its volume, then restores the level saved when muting.
 */
package ru.lorveren.moretv.common.player.controllers

import com.google.android.exoplayer2.Player

class VolumeController(
    private val exoPlayer: Player
) {
    private var volumeBeforeMute = exoPlayer.volume
    var mute = false
        set(value) {
            // Ignoring repeats keeps a second mute from saving zero as the level.
            if (value == field) return
            if (value) {
                volumeBeforeMute = exoPlayer.volume
                exoPlayer.volume = 0f
            } else {
                exoPlayer.volume = volumeBeforeMute
            }
            field = value
        }
}
