/*
 * Pairs a Valvoro streaming player with its overlay so that StreamingItem.ValvoroItem content
 * plays with a position display. The companion is the factory that selects this composition. The
 * player and the overlay are both built with the composition itself as their delegate. Position
 * updates reach the overlay only through onPlaybackPositionChanged.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming.valvoro

import ru.lorveren.moretv.androidtv.player.player.streaming.StreamingItem
import ru.lorveren.moretv.androidtv.player.player.streaming.sea.StreamingOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.player.BaseComposition

class ValvoroStreamingComposition :
    BaseComposition<StreamingItem.ValvoroItem, StreamingOverlay<*>, ValvoroStreamingPlayer<*>>(),
    PlayerWithProgress.Delegate {

    /**
     * The companion object is the factory for this composition. It claims only
     * StreamingItem.ValvoroItem, and create() returns a fresh instance each call.
     */
    companion object :
        PlayerCompositionFactory by object : PlayerCompositionFactory {
            override val type = ValvoroStreamingComposition::class
            override fun create() = ValvoroStreamingComposition()
            override fun doesSupportType(type: Item) = type is StreamingItem.ValvoroItem
        }

    override val player = ValvoroStreamingPlayer(delegate = this)
    override val overlay = ValvoroStreamingOverlay(delegate = this)

    /**
     * As PlayerWithProgress.Delegate, the composition gets position updates here and passes each
     * one unchanged to the overlay. The player and overlay hold no reference to each other.
     */
    override fun onPlaybackPositionChanged(progress: PlaybackProgress) {
        overlay.setPlaybackPosition(progress)
    }
}
