/*
 * Inflates the null-overlay layout when attached to a container and removes it on detach or
 * destroy, holding at most one root view at a time.
 */
package ru.lorveren.moretv.modules.player.player.empty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.databinding.FragmentNullOverlayBinding
import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.types.PlaybackState

class NullOverlay : Overlay<VodItem.NullItem> {
    private var view: View? = null

    override fun attachIntoContainer(
        container: ViewGroup,
        setupCallback: (View) -> Unit,
    ) {
        // Drops any root left from an earlier attach first, so a repeated attach never leaves an
        // older view in its parent.
        destroyView()

        // The root is inflated with attachToParent false, so it is not added to container here;
        // setupCallback receives it.
        val view = FragmentNullOverlayBinding.inflate(LayoutInflater.from(container.context), container, false).nullRoot

        this.view = view
        setupCallback(view)
    }

    override fun detachFromContainer() = destroyView()

    override fun destroy() = destroyView()

    override fun setPlaybackState(state: PlaybackState) = Unit

    private fun destroyView() {
        view?.removeFromSuperView()
        view = null
    }
}
