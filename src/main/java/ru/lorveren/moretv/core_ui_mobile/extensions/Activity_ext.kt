/*
 * Reads the screen height in pixels for an activity, using the newer display API on Android R and
 * later and the deprecated window manager display on older levels.
 */
package ru.lorveren.moretv.core_ui_mobile.extensions

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics

private val Activity.displayMetrics: DisplayMetrics
    get() {
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the display is null, the metrics keep their zero defaults, so screenHeight
            // returns 0.
            display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        return displayMetrics
    }

val Activity.screenHeight: Int
    get() = this.displayMetrics.heightPixels
