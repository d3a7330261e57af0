/*
 * Single entry point that starts playback of a track in a project, with three display and
 * behaviour flags.
 */
package ru.lorveren.moretv.common.player.plabackcontroller

interface PlayerController {
    fun handleTrack (
        trackId: Int,
        projectId: Int,
        forceLandscape: Boolean,
        isRestartWatchingEnabled: Boolean,
        isVisibleSearchAgainButton: Boolean
    )
}
