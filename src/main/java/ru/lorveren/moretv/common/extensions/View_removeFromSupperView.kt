/*
 * Detaches a view from its parent when that parent is a ViewGroup, and otherwise does nothing.
 */
package ru.lorveren.moretv.common.extensions

import android.view.View
import android.view.ViewGroup

fun View.removeFromSuperView() {
    val parent = parent as? ViewGroup
    parent?.removeView(this)
}
