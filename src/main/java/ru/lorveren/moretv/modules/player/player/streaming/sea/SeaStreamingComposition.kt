/*
 * Pairs a SeaStreamingPlayer with a StreamingOverlay for sea streaming items, on top of
 * BaseComposition. The companion factory builds new compositions and accepts only
 * SeaStreamingItem. Setting an item starts playback straight away, and progress reported by the
 * player is passed on to the overlay.
 */
package ru.lorveren.moretv.modules.player.player.streaming.sea

import kotlin.reflect.KClass
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.modules.player.player.streaming.StreamingItem

class SeaStreamingComposition : BaseComposition<StreamingItem.SeaStreamingItem, StreamingOverlay<*>, SeaStreamingPlayer<*>>(), PlayerWithProgress.Delegate
{
    // The companion delegates to an anonymous factory object, so the class object itself can be
    // used wherever a PlayerCompositionFactory is expected.
    companion object: PlayerCompositionFactory by object : PlayerCompositionFactory
    {
        override fun create(): PlayerComposition<*, *, *> = SeaStreamingComposition()

        override fun doesSupportType(type: Item): Boolean = type is StreamingItem.SeaStreamingItem

        override val type: KClass<*>
            get() = SeaStreamingComposition::class
    }

    override val overlay = StreamingOverlay(this)

    override val player = SeaStreamingPlayer(this)

    override fun setPlayerItem(item: Item)
    {
        // The base class handles the item before play is called, so playback starts only after
        // that step.
        super.setPlayerItem(item)
        this.play()
    }

    override fun onPlaybackPositionChanged(progress: PlaybackProgress)
    {
        this.overlay.setPlaybackPosition(progress)
    }
}
