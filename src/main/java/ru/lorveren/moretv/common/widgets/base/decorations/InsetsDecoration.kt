/*
 * Adds outer margins only on the edges where an item touches the section border, which is the
 * opposite of GridDecoration.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

import android.graphics.Rect

class InsetsDecoration(private val margins: Insets = Insets()) : WidgetDecoration() {

    constructor(top: Int = 0, right: Int = 0, bottom: Int = 0, left: Int = 0) : this(Insets(top, right, bottom, left))

    constructor(all: Int = 0) : this(all, all, all, all)

    /**
     * Example: for kinds {TOP, LEFT}, only top and left grow; a middle item with an empty set is
     * unchanged. Values are added, so stacked decorations accumulate.
     */
    override fun applyInsets(outRect: Rect, kind: Set<WidgetItemKind>) {
        if (kind.contains(WidgetItemKind.LEFT)) {
            outRect.left += margins.left
        }
        if (kind.contains(WidgetItemKind.RIGHT)) {
            outRect.right += margins.right
        }
        if (kind.contains(WidgetItemKind.TOP)) {
            outRect.top += margins.top
        }
        if (kind.contains(WidgetItemKind.BOTTOM)) {
            outRect.bottom += margins.bottom
        }
    }
}
