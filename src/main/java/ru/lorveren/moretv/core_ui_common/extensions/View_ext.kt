/*
 * Shows the view, or hides it so that it takes no layout space.
 */
package ru.lorveren.moretv.core_ui_common.extensions

import android.view.View

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
