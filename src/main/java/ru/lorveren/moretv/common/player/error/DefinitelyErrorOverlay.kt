/*
 * An overlay for DefinitelyErrorItem that ignores playback state changes and adds no view;
 * attaching never invokes setupCallback, and detaching has nothing to remove.
 */
package ru.lorveren.moretv.common.player.error

import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.modules.player.VodItem.DefinitelyErrorItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.types.PlaybackState

class DefinitelyErrorOverlay: Overlay<DefinitelyErrorItem> {
    override fun setPlaybackState(state: PlaybackState) {}
    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {}
    override fun detachFromContainer() {}
}
