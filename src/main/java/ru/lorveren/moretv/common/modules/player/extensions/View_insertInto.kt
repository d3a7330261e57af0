/*
 * Moves the view into the container, returning true, or returns false if already there.
 */
package ru.lorveren.moretv.common.modules.player.extensions

import android.view.View
import android.view.ViewGroup

import ru.lorveren.moretv.common.extensions.removeFromSuperView

fun View.insertInto(container: ViewGroup): Boolean =
    if (container !== parent as? ViewGroup) {
      removeFromSuperView()
      container.addView(this)
      true
    } else false
