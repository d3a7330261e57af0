/*
 * Positions a dialog container by rewriting the left and top margins of its
 * FrameLayout.LayoutParams and reassigning them so a new layout is triggered. One mode aligns the
 * container's right edge to the anchor's x and centres it roughly on the anchor's vertical middle.
 * The other mode pins the container to the top right of the window. Both modes read sizes and
 * positions that exist only after layout, so callers should invoke them once the views have been
 * measured. Neither mode changes anything when the container's params are of another type.
 */
package ru.lorveren.moretv.modules.player.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.getStatusBarHeight
import ru.lorveren.moretv.common.extensions.isLandscape

internal class DialogLocatorImpl : DialogLocator, KodeinGlobalAware {

    /**
     * Resolved lazily from the global Kodein container under the App tag; the end-of-window mode
     * depends on it yielding an activity.
     */
    private val context by instance<Context>(App)

    override fun locateRelativeToView(anchorView: View, dialogContainer: ViewGroup) {
        // Margins only work in a FrameLayout parent; any other params type makes this a silent
        // no-op.
        val dialogParams = dialogContainer.layoutParams as? FrameLayout.LayoutParams ?: return

        // This is the declared layout width, so the arithmetic assumes a fixed pixel width rather
        // than a MATCH_PARENT or WRAP_CONTENT constant.
        val dialogWidth = dialogParams.width

        // This only schedules a layout; the location reads below return values from the last
        // completed pass.
        anchorView.requestLayout()
        val array = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(array)

        val xPos = anchorView.x
        // Example: anchor at screen y 500 with height 100 and 11.getDp() of 33 gives 500 + 50 − 33
        // = 517.
        val yPos = array[1] + anchorView.height / 2 - 11.getDp()

        val dialogPosition = intArrayOf(0, 0)
        dialogContainer.getLocationOnScreen(dialogPosition)

        dialogParams.leftMargin = (xPos - dialogWidth).toInt()
        // This turns the screen y into an offset from the container's current screen y; a
        // container at y 80 with yPos 517 gets a topMargin of 437.
        dialogParams.topMargin = yPos - dialogPosition[1]
        dialogContainer.layoutParams = dialogParams
    }

    override fun locateAtTheEndOfWindow(dialogContainer: ViewGroup) {
        val dialogParams = dialogContainer.layoutParams as? FrameLayout.LayoutParams ?: return
        // Without an activity window there is no width to measure against, so nothing is moved.
        val window = context.activity()?.window ?: return

        val windowWidth = window.decorView.width
        // Example: window 1920 wide, container 600, status-bar height 72 in landscape gives a left
        // margin of 1920 − 672 = 1248. The container must already be measured or its width reads
        // 0.
        val posX = if (context.isLandscape()) {
            windowWidth - (dialogContainer.width + context.getStatusBarHeight())
        } else {
            windowWidth - (dialogContainer.width + 9.getDp())
        }

        dialogParams.leftMargin = posX
        dialogParams.topMargin = context.getStatusBarHeight()
        dialogContainer.layoutParams = dialogParams
    }

}
