/*
 * Follows the player lifecycle, may take the current item (ignored by default) and must take the
 * playback state; its Delegate asks for play or pause and reports errors back to the host.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerLifecycle
import ru.lorveren.moretv.common.modules.player.types.PlaybackState

/**
 * Basic abstract interface for player overlays.
 */
interface Overlay<in ItemType: Item> : PlayerLifecycle {

    fun set(item: ItemType) {/* Default implementation. Do nothing. */}
    fun setPlaybackState(state: PlaybackState)

    interface Delegate {
        fun play()
        fun pause(isPauseEvent: Boolean = false)
        fun errorAppeared(error: Throwable)
    }
}
