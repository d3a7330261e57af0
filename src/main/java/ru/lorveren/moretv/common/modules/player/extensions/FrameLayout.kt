/*
 * Creates a FrameLayout that fills its parent and can take touch focus and clicks.
 */
package ru.lorveren.moretv.common.modules.player.extensions

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

fun frameLayout(context: Context) = FrameLayout(context)
    .apply {
      layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
      )
      isFocusableInTouchMode = true
      isClickable = true
    }
