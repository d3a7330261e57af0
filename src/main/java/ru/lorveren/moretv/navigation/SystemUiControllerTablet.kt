/*
 * Shifts content with the status bar: each switch first applies the window-level change from the
 * parent class, then resizes the spacer view, to 0 when transparent and to the status bar height
 * when restored.
 */
package ru.lorveren.moretv.navigation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import ru.lorveren.moretv.common.extensions.getStatusBarHeight

class SystemUiControllerTablet(
    private val paddingView: View,
    private val context: Context,
    window: Window
) : SystemUiControllerWindowControl(window) {

    init {
        // The controller starts in the restored state, so the spacer begins at full status bar
        // height.
        restoreStatusBar()
    }

    override fun makeStatusBarTransparent() {
        super.makeStatusBarTransparent()
        (paddingView.layoutParams as ViewGroup.LayoutParams).apply {
            height = 0
            paddingView.layoutParams = this
        }
    }

    override fun restoreStatusBar() {
        super.restoreStatusBar()
        (paddingView.layoutParams as ViewGroup.LayoutParams).apply {
            height = context.getStatusBarHeight()
            paddingView.layoutParams = this
        }
    }
}
