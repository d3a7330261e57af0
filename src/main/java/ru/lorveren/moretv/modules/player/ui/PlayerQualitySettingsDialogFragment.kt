/*
 * Shows a popup listing playback qualities, positioned near an anchor view that the bone supplies.
 * onViewCreated puts the bone's layout into the list, sizes and places the popup container, and
 * makes a tap on the backdrop call goBack. It also registers the fragment as the list's delegate,
 * so a tapped PlaybackQuality is passed to bone.selectQuality. A configuration change closes the
 * popup rather than recomputing its position.
 */
package ru.lorveren.moretv.modules.player.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.DialogQualitySettingsBinding

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.extensions.statusBarHeight
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.convert
import ru.lorveren.moretv.common.widgets_new.layouts.frame
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.core_ui_bone.BaseFragment

/**
 * Popup width; the origin is also moved left by this plus 12, so the popup's right edge sits 12
 * units inside the anchor's right edge.
 */
private const val dialogWidth = 220.0

/**
 * Height of one row; the popup's height is this times the number of qualities plus 6, so 3
 * qualities give 138.
 */
private const val dialogItemHeight: Double = 44.0

class PlayerQualitySettingsDialogFragment : BaseFragment<PlayerQualitySettingsBone>(
    R.layout.dialog_quality_settings
), WidgetLayoutView.Delegate {
    private val binding by viewBinding(DialogQualitySettingsBinding::class.java, CreateMethod.BIND, emptyVbCallback())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Raises the view on the z axis so it draws over siblings with a lower z.
        view.z = 4.0f
        binding.qualityList.layout = with(bone) { layout }
        toScreenPosition()

        with(binding) {
            popupBack.setOnClickListener { bone.goBack() }

            qualityList.delegate = this@PlayerQualitySettingsDialogFragment
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The computed frame depends on the old screen geometry, so the popup is closed instead.
        bone.goBack()
    }

    // Places the popup under the right edge of the anchor view, or at the top right of the screen without one
    private fun toScreenPosition() {
        // Returns without positioning if the view no longer exists.
        val fragmentLayout = view ?: return
        val rootLayout = requireActivity().window.decorView


        // The frames used below are only valid after layout, so positioning waits for the first
        // layout pass when the view isn't laid out yet.
        if (ViewCompat.isLaidOut(fragmentLayout) && !fragmentLayout.isLayoutRequested) {
            val anchor =  bone.anchorView?.invoke()
            anchor?.requestLayout()

            // For example, an anchor 360 wide and 48 tall gives the point (128, 50) in the
            // anchor's coordinates, which is then converted into the fragment's coordinates.
            val screenPosition = if (anchor != null)
                fragmentLayout.convert(
                    Point(anchor.frame.size.width - dialogWidth - 12, anchor.frame.size.height + 2),
                    anchor
                )
            else {
                // With no anchor, the popup sits 12 units from the root view's right edge, just
                // below the status bar.
                Point(rootLayout.frame.size.width - dialogWidth - 12, requireContext().statusBarHeight.px)
            }

            binding.popupContainer.frame = Rect(
                origin = screenPosition,
                size = Size(
                    width = dialogWidth,
                    height = dialogItemHeight * bone.qualitiesList.size + 6
                )
            )
        } else {
            fragmentLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                    oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Detaching first means the popup is positioned only once, not on every later
                    // layout change.
                    v.removeOnLayoutChangeListener(this)

                    val anchor =  bone.anchorView?.invoke()
                    anchor?.requestLayout()

                    val screenPosition = if (anchor != null)
                        fragmentLayout.convert(
                            Point(anchor.frame.size.width - dialogWidth - 12, anchor.frame.size.height + 2),
                            anchor
                        )
                    else {
                        Point(rootLayout.frame.size.width - dialogWidth - 12, requireContext().statusBarHeight.px)
                    }

                    binding.popupContainer.frame = Rect(
                        origin = screenPosition,
                        size = Size(
                            dialogWidth,
                            dialogItemHeight * bone.qualitiesList.size + 6
                        )
                    )
                }
            })
        }
    }

    override fun widgetItemDidTapped(value: Any) {
        // The delegate receives untyped values, and only PlaybackQuality values are acted on.
        if (value !is PlaybackQuality) return
        bone.selectQuality(value)
    }
}
