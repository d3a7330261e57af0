/*
 * Returns a snapshot list of a ViewGroup's direct children, in index order.
 */
package ru.lorveren.moretv.common.extensions

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildren(): List<View> =
    List(childCount) {
        getChildAt(it)
    }
