package ru.lorveren.moretv.common.modules.player.extensions

import android.view.View
import android.view.ViewGroup

import ru.lorveren.moretv.common.extensions.getChildren

/**
 * The new view is added at this view's index before this one is removed, which keeps the sibling
 * order. Nothing happens without a parent.
 */
fun View.replaceWith(other: View) {
  (parent as? ViewGroup)?.let { group ->
    group.addView(other, group.getChildren().indexOf(this))
    group.removeView(this)
  }
}
