/*
 * Gives the usable screen width in pixels: on API 30 and above it subtracts system-bar insets from
 * the window bounds, and below that it reads the display metrics.
 */
package ru.lorveren.moretv.core.extensions

import android.content.res.Resources
import android.graphics.Insets
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics

fun WindowManager.getScreenWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics: WindowMetrics = currentWindowMetrics
        val insets: Insets = metrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars(),
        )
        // Insets are taken ignoring visibility, so hidden system bars still reduce the width.
        metrics.bounds.width() - insets.left - insets.right
    } else {
        Resources.getSystem().displayMetrics.widthPixels
    }
}
