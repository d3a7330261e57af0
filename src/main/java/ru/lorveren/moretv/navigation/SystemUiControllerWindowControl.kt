/*
 * Toggles the window's status bar between transparent edge-to-edge drawing and the state it had
 * when this object was built. Flags, system UI visibility and bar colour are captured once at
 * construction, and restoreStatusBar writes those saved values back.
 */
package ru.lorveren.moretv.navigation

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiController

open class SystemUiControllerWindowControl(private val window: Window) :
    SystemUiController {

    /**
     * Read at construction. If attributes are null, 0 is stored, so restoring then turns no flags
     * back on.
     */
    private val initialFlags = window.attributes?.flags ?: 0
    private val statusBarColor = window.statusBarColor
    private val initialViewFlags = window.decorView.systemUiVisibility

    override fun makeStatusBarTransparent() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            statusBarColor = Color.TRANSPARENT
        }
    }

    override fun restoreStatusBar() {
        window.apply {
            // The mask equals the saved flags, so only bits set at construction, such as
            // FLAG_TRANSLUCENT_STATUS cleared by makeStatusBarTransparent, are switched back on.
            // Bits outside that set keep their current values.
            setFlags(initialFlags, initialFlags)
            decorView.systemUiVisibility = initialViewFlags
            // The qualifier reads the saved field rather than the window's own statusBarColor,
            // which is in scope inside apply.
            statusBarColor = this@SystemUiControllerWindowControl.statusBarColor
        }
    }
}
