/*
 * Reads the real display height in pixels, choosing the Display source by SDK level because
 * Activity.display exists only from API R.
 */
package ru.lorveren.moretv.core.extensions

import android.app.Activity
import android.util.DisplayMetrics

/**
 * Получение реальной высоты экрана.
 * windowManager.defaultDisplay.height отдает высоту только по размеру активити
 */
fun Activity.getScreenHeight(): Int {
    val mMetrics = getDisplayMetrics()
    return mMetrics.heightPixels
}

private fun Activity.getDisplayMetrics(): DisplayMetrics {
    val mMetrics = DisplayMetrics()
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        // On R and later a null display leaves the metrics unfilled, so the reported height is 0.
        display?.getRealMetrics(mMetrics)
    } else {
        windowManager.defaultDisplay.getRealMetrics(mMetrics)
    }
    return mMetrics
}
