/*
 * Sets or clears the translucent status bar flag on the window of the activity behind this
 * context, posting the change to the main thread and then asking the window's root view to lay out
 * again.
 */
package ru.lorveren.moretv.common.modules.player.extensions

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import ru.lorveren.moretv.common.extensions.activity

/**
 * Установка полупрозрачности статус бару
 *
 * @param translucent true - прозрачный; false - не прозрачный
 */
fun Context.setStatusBarTranslucency(translucent: Boolean) {
    // Below Lollipop the call does nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
    // If no activity or window is found, nothing is posted.
    activity()?.window?.let { window ->
        Handler(Looper.getMainLooper()).post {
            if (translucent) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            else window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.requestLayout()
        }
    }
}
