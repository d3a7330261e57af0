/*
 * Collects the focusable, visible WidgetView descendants of a view group, in depth-first child
 * order.
 */
@file:JvmName("TvDistributorBoneKt")

package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import android.view.View
import android.view.ViewGroup

import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView

fun ViewGroup.getAllNestedFocusableAndVisibleWidgetView(): List<View> {
  val views = mutableListOf<View>()
  for (i in 0 until childCount) {
    val child = getChildAt(i)
    if (child is WidgetView<*>) {
      // Only the widget's own visibility is checked, so a widget inside an invisible parent group
      // can still be returned.
      if (child.visibility == View.VISIBLE && child.isFocusable) {
        views.add(child)
      }
    } else if (child is ViewGroup) {
      views += child.getAllNestedFocusableAndVisibleWidgetView()
    }
  }
  return views
}
