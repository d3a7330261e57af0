/*
 * Pairs a SeaStreamingPlayer with a StreamingOverlay for sea streaming items, and acts as the
 * player's progress delegate so that schedule progress reaches the overlay. The companion factory
 * builds new instances and accepts only items that are SeaStreamingItem.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming.sea

import kotlin.reflect.KClass

import ru.lorveren.moretv.androidtv.player.player.streaming.StreamingItem
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.player.BaseComposition

class SeaStreamingComposition :
    BaseComposition<StreamingItem.SeaStreamingItem, StreamingOverlay<*>, SeaStreamingPlayer<*>>(),
    PlayerWithProgress.Delegate {

    /**
     * The player gets this composition as its delegate, so the player's state and progress
     * callbacks come back here.
     */
    override val player = SeaStreamingPlayer(this)
    override val overlay = StreamingOverlay(this)

    override fun setPlayerItem(item: Item) {
        super.setPlayerItem(item)
        // Playback starts as soon as an item is set, with no separate play request.
        play()
    }

    override fun onPlaybackPositionChanged(progress: PlaybackProgress) {
        overlay.setPlaybackPosition(progress)
    }

    companion object : PlayerCompositionFactory {

        override val type: KClass<*> = SeaStreamingComposition::class

        override fun create(): PlayerComposition<*, *, *> {
            return SeaStreamingComposition()
        }

        override fun doesSupportType(type: Item): Boolean {
            return type is StreamingItem.SeaStreamingItem
        }
    }
}
