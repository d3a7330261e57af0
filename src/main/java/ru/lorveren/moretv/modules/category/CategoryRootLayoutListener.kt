/*
 * Callback that CategoryRootLayout invokes with each touch event it intercepts.
 */
package ru.lorveren.moretv.modules.category

import android.view.MotionEvent

interface CategoryRootLayoutListener {
    fun checkMotionEvent(ev: MotionEvent)
}
