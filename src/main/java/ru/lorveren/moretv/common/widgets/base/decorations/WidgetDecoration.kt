package ru.lorveren.moretv.common.widgets.base.decorations

import android.graphics.Rect

/**
 * Adds spacing around a widget item: implementations grow [outRect] by their margins according
 * to which section edges the item touches.
 */
abstract class WidgetDecoration {
    abstract fun applyInsets(outRect: Rect, kind: Set<WidgetItemKind>)
}
