/*
 * Overlay for DefinitelyErrorItem that ignores playback state changes and adds no views, so
 * attaching and detaching leave the container unchanged.
 */
package ru.lorveren.moretv.modules.player.player.error

import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.types.PlaybackState

class DefinitelyErrorOverlay : Overlay<VodItem.DefinitelyErrorItem> {

    override fun setPlaybackState(state: PlaybackState) {}

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {}
    override fun detachFromContainer() {}
}
