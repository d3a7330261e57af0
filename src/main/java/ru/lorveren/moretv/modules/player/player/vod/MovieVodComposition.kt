/*
 * Plays a single VodItem by combining a VodOverlay with a VodPlayer. The companion object acts as
 * the factory that matches items by type and builds new compositions. Track selection is forwarded
 * to playerContext whenever that context is a TrackSelector.
 */
package ru.lorveren.moretv.modules.player.player.vod

import com.google.firebase.perf.FirebasePerformance
import kotlin.reflect.KClass
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.player.VodPlayer
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.player.vod.sea.VodComposition
import ru.lorveren.moretv.modules.player.player.vod.sea.VodOverlay

class MovieVodComposition : VodComposition<VodItem>(), TrackSelector {

    companion object : PlayerCompositionFactory {
        override val type: KClass<*> = MovieVodComposition::class
        /**
         * True for VodItem and any of its subclasses. create builds a fresh composition on every
         * call.
         */
        override fun doesSupportType(type: Item) = type is VodItem
        override fun create(): PlayerComposition<*, *, *> = MovieVodComposition()
    }

    /**
     * Must be declared before player, because the player's initializer reads
     * overlay.adViewOverlay.
     */
    override val overlay = VodOverlay<VodItem, MovieVodComposition>(this)
    override val player = VodPlayer(this,
        overlay.adViewOverlay
    )

    override fun selectPrevious() {
        // Uses TrackSelector's own implementation rather than forwarding to playerContext the way
        // the other two selectors do.
        super<TrackSelector>.selectPrevious()
    }

    override fun selectTrack(track: Track) {
        // The trace wraps the forwarded call. If playerContext is not a TrackSelector, nothing is
        // selected, but the trace is still recorded.
        val trace = FirebasePerformance.startTrace("MovieVodComposition.selectTrack()")
        (playerContext as? TrackSelector)?.selectTrack(track)
        trace.stop()
    }

    override fun selectNext() {
        (playerContext as? TrackSelector)?.selectNext()
    }
}
