/*
 * Immutable pairing of a non-null PlaybackItem with an Int position, shaped like
 * PlaybackItemDelete.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.PlaybackItem

class PlaybackItemWithPosition(
    val playbackItem: PlaybackItem,
    val position: Int
)
