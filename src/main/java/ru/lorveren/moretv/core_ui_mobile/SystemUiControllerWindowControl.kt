/*
 * Saves the window flags, status bar color and system UI visibility when the controller is built,
 * so restoreStatusBar can put them back after makeStatusBarTransparent. The controller must be
 * built before anything changes the window, or the altered state is what gets saved.
 */
package ru.lorveren.moretv.core_ui_mobile

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiController

open class SystemUiControllerWindowControl(private val window: Window): SystemUiController {

    /**
     * Falls back to no flags when the window has no attributes.
     */
    private val initialFlags = window.attributes?.flags ?: 0
    private val statusBarColor = window.statusBarColor
    private val initialViewFlags = window.decorView.systemUiVisibility

    override fun makeStatusBarTransparent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun restoreStatusBar() {
        // With initialFlags as the mask, only the bits that were set at first are set again; for
        // example, a FLAG_TRANSLUCENT_STATUS cleared above returns if it was there initially.
        window.setFlags(initialFlags, initialFlags)
        window.decorView.systemUiVisibility = initialViewFlags
        window.statusBarColor = statusBarColor
    }
}
