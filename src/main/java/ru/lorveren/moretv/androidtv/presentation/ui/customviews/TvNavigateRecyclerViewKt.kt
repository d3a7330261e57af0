/*
 * Walks up a view's parent chain and returns the nearest ancestor of the requested type, or null
 * if none.
 */
@file:JvmName("TvNavigateRecyclerViewKt")

package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.view.View

inline fun <reified ParentType> View.findParent(): ParentType? {
    var parent = getParent()
    while (parent != null && parent !is ParentType) {
        parent = parent.getParent()
    }
    return parent as? ParentType
}
