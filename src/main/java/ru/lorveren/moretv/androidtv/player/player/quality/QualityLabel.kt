/*
 * Pairs a playback quality with whether its row shows as selected.
 */
package ru.lorveren.moretv.androidtv.player.player.quality

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality

data class QualityLabel(
    val quality: PlaybackQuality,
    val selected: Boolean
)
