/*
 * Shows the bone's player fullscreen by building a black, full-size frame as the view, then
 * handing that frame to the player controller to attach into.
 */
package ru.lorveren.moretv.modules.moretvsport

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerLifecycle
import ru.lorveren.moretv.common.ui.BaseFragment

class DistributorPlayerFullscreenFragment : BaseFragment<DistributorPLayerFullscreenBone>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = FrameLayout(requireContext()).apply {
            id = android.R.id.content
            // The getColor overload taking a theme exists from API 23; older versions use the
            // one-argument call.
            if (Build.VERSION.SDK_INT >= 23) {
                setBackgroundColor(resources.getColor(android.R.color.black, null))
            } else {
                setBackgroundColor(resources.getColor(android.R.color.black))
            }
            if (Build.VERSION.SDK_INT >= 21) {
                // Elevation exists from API 21; it draws this frame above sibling views with lower
                // elevation.
                z = 2f
            }
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isFocusableInTouchMode = true
            // A clickable view consumes touches, so they do not reach views beneath the frame.
            isClickable = true
        }

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (bone.playerController as PlayerLifecycle).apply {
            // The cast throws if the controller does not implement PlayerLifecycle.
            attachIntoContainer(view as ViewGroup)
        }
    }
}
