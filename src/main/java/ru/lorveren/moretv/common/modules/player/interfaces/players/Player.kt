/*
 * Core player contract: set gives it an item, play and pause drive it, and its Delegate receives
 * errors and playback state changes.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.players

import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerLifecycle
import ru.lorveren.moretv.common.modules.player.types.PlaybackState

/**
 * The in-modifier lets a Player of a wider Item type stand where a narrower one is expected.
 */
interface Player<in ItemType : Item> : PlayerLifecycle {
    interface Delegate {
        fun errorAppeared(error: Throwable)
        fun onPlaybackStateChanged(state: PlaybackState)
    }

    fun play(interactive: Interactive = Interactive.user)
    fun pause(interactive: Interactive = Interactive.user, isPauseEvent: Boolean = false)
    fun set(item: ItemType)
}
