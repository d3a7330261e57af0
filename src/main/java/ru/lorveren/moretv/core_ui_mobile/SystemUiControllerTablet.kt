/*
 * Adds a padding view to the window control. The padding view is zero high while the status bar is
 * transparent and as high as the status bar after a restore.
 */
package ru.lorveren.moretv.core_ui_mobile

import android.content.Context
import android.view.View
import android.view.Window
import androidx.core.view.updateLayoutParams
import ru.lorveren.moretv.core_ui_mobile.extensions.statusBarHeight

class SystemUiControllerTablet(private val paddingView: View, private val context: Context, window: Window): SystemUiControllerWindowControl(window) {
    init {
        // Superclass initializers run first, so the window state is already saved; restoring here
        // starts the padding at status bar height.
        restoreStatusBar()
    }
    override fun makeStatusBarTransparent() {
        super.makeStatusBarTransparent()
        paddingView.updateLayoutParams {
            height = 0
        }
    }

    override fun restoreStatusBar() {
        super.restoreStatusBar()
        paddingView.updateLayoutParams {
            height = context.statusBarHeight
        }
    }
}
