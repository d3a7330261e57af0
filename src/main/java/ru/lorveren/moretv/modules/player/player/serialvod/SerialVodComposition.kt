/*
 * Plays a series episode through the VodComposition base, pairing a SerialVodOverlay with a
 * VodPlayer. Track navigation is forwarded to playerContext when that object is itself a
 * TrackSelector; otherwise the call does nothing. The companion delegates to
 * SerialVodCompositionFactory, so the class is also its own factory.
 */
package ru.lorveren.moretv.modules.player.player.serialvod

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.player.VodPlayer
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.player.vod.sea.VodComposition

class SerialVodComposition : VodComposition<VodItem.SerialItem>(), TrackSelector {

    /**
     * Must stay above player, whose initializer reads overlay; Kotlin runs initializers in order,
     * so swapping them would read a null overlay.
     */
    override val overlay = SerialVodOverlay(this)
    override val player = VodPlayer(this, overlay.adViewOverlay)

    override fun selectNext() {
        // Copied to a local so the is-check can smart cast it.
        val ctx = playerContext
        if (ctx is TrackSelector)
            ctx.selectNext()
    }

    override fun selectPrevious() {
        val ctx = playerContext
        if (ctx is TrackSelector)
            ctx.selectPrevious()
    }

    override fun selectTrack(track: Track) {
        val ctx = playerContext
        if (ctx is TrackSelector)
            ctx.selectTrack(track)
    }

    companion object : PlayerCompositionFactory by SerialVodCompositionFactory()

}
