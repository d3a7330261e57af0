/*
 * Pairs a playback quality with whether it is currently selected.
 */
package ru.lorveren.moretv.modules.player.ui

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality

class QualityLabel(val quality: PlaybackQuality, val selected: Boolean)
