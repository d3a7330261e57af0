/*
 * Snapshot the UI observes: the player to attach and whether to show it.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.player

import com.google.android.exoplayer2.ExoPlayer

data class PlayerState(
    val exoPlayer: ExoPlayer? = null,
    val visible: Boolean = false
)
