/*
 * Flattens a view tree into its leaf views by recursion; nested ViewGroups themselves are left out
 * of the result.
 */
package ru.lorveren.moretv.common.extensions

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getAllChildren(): List<View> {
    return this.getChildren().run {
        mutableListOf<View>().apply {
            this@run.forEach { view ->
                if (view is ViewGroup) {
                    addAll(view.getAllChildren())
                } else {
                    add(view)
                }
            }
        }
    }
}
