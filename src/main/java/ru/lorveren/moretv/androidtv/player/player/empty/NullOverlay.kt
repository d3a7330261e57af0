/*
 * Overlay for VodItem.NullItem that inflates the FragmentNullOverlayBinding layout, hands its root
 * to the setup callback and ignores playback state. It keeps at most one view: attach first drops
 * any previous one, and both detach and destroy remove it from its parent and clear the reference.
 */
package ru.lorveren.moretv.androidtv.player.player.empty

import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.databinding.FragmentNullOverlayBinding

class NullOverlay : Overlay<VodItem.NullItem> {

    private var view: View? = null

    override fun setPlaybackState(state: PlaybackState) {
    }

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {
        destroyView()
        // Inflated with attachToParent set to false, so the inflater does not add the view to
        // container; the setup callback receives the root instead.
        view = FragmentNullOverlayBinding.inflate(container.context.layoutInflater, container, false).root.also {
            setupCallback(it)
        }
    }

    override fun detachFromContainer() {
        destroyView()
    }

    override fun destroy() {
        destroyView()
    }

    private fun destroyView() {
        view?.removeFromSuperView()
        view = null
    }
}
