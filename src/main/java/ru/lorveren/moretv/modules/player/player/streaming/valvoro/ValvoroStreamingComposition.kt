/*
 * Pairs a streaming player with its overlay for Valvoro items and offers the pairing through a
 * companion factory. The composition passes itself as the delegate to both. Position updates from
 * the player go straight to the overlay. State changes go to the base class first and are then
 * stored locally.
 */
package ru.lorveren.moretv.modules.player.player.streaming.valvoro

import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.modules.player.player.streaming.StreamingItem
import ru.lorveren.moretv.modules.player.player.streaming.sea.StreamingOverlay

class ValvoroStreamingComposition :
    BaseComposition<StreamingItem.ValvoroItem, StreamingOverlay<*>, ValvoroStreamingPlayer<*>>(),
    PlayerWithProgress.Delegate {

    /**
     * The player gets this composition as its delegate, which lets it call back into
     * onPlaybackPositionChanged and onPlaybackStateChanged.
     */
    override val player = ValvoroStreamingPlayer(delegate = this)

    override val overlay: ValvoroStreamingOverlay<ValvoroStreamingComposition> =
        ValvoroStreamingOverlay(delegate = this)

    private var lasState = PlaybackState.IDLE

    override fun onPlaybackPositionChanged(progress: PlaybackProgress) =
        overlay.setPlaybackPosition(progress)

    override fun onPlaybackStateChanged(
        state: PlaybackState
    ) {
        super.onPlaybackStateChanged(state)
        // The base handler is called before this check, so it also sees repeated states; the
        // stored value only changes when the state is new.
        if (lasState == state) return
        lasState = state
    }

    companion object : PlayerCompositionFactory{

        override val type = ValvoroStreamingComposition::class

        /**
         * Each call builds a separate composition with its own player and overlay.
         */
        override fun create() = ValvoroStreamingComposition()

        /**
         * Only Valvoro items are accepted, matching the item type this composition is declared
         * for.
         */
        override fun doesSupportType(type: Item) = type is StreamingItem.ValvoroItem
    }
}
