/*
 * Immutable holder pairing a non-null PlaybackItem with an Int position.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.PlaybackItem

class PlaybackItemDelete(
    val playbackItem: PlaybackItem,
    val position: Int
)
