/*
 * Turns off child clipping on a view group and on every ViewGroup ancestor above it, stopping at
 * the first parent that is not one.
 */
package ru.lorveren.moretv.common.modules.player.extensions

import android.view.ViewGroup

fun setClipChildToParent(
        parent: ViewGroup?
) {
    parent
            ?.also {
                it.clipChildren = false
                setClipChildToParent(it.parent as? ViewGroup)
            }

}
