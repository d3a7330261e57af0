/*
 * Players that offer a qualityList of PlaybackQuality values and setQuality to pick one.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.players

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality

interface PlayerWithQuality {
    fun setQuality(quality: PlaybackQuality, interactive: Interactive)
    val qualityList: List<PlaybackQuality>
    /**
     * Null unless a player overrides it.
     */
    val videoResolution: Int? get() = null
}
