/*
 * Looks up the system status bar height from the platform dimension resource and applies it to
 * views as a top padding or a top margin, so that content sits below the status bar.
 */
package ru.lorveren.moretv.core_ui_mobile.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup

val Context.statusBarHeight: Int
    get() {
        val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, so the height then falls back to
        // 0.
        return if (resourceId > 0) this.resources.getDimensionPixelSize(resourceId) else 0
    }

fun View.applyStatusBarOffset() {
    // Left, right and bottom padding are reset to 0, not kept.
    setPadding(0, this.context.statusBarHeight, 0, 0)
}

fun View.applyMarginStatusBarOffset() {
    // Views with no layout params, or with params that carry no margins, are left unchanged.
    layoutParams?.let { lp ->
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.setMargins(lp.leftMargin, context.statusBarHeight, lp.rightMargin, lp.bottomMargin)
        }
    }
}

@Deprecated("Use View.applyStatusBarOffset", ReplaceWith("applyStatusBarOffset"))
fun Context.statusBarOffset(toolbar: View) {
    toolbar.setPadding(0, this.statusBarHeight, 0, 0)
}
