/*
 * Spreads a spacing gap between neighbouring items. Each inner edge gets half the gap, so two
 * neighbours together make up the full spacing.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

import android.graphics.Rect

class GridDecoration(private val horizontalSpacing: Int = 0, private val verticalSpacing: Int = 0) : WidgetDecoration() {

    /**
     * Uses one value for both axes.
     */
    constructor(spacings: Int) : this(spacings, spacings)

    /**
     * Example: horizontalSpacing 10, and an item marked LEFT gets right += 5 while its left is
     * untouched. Integer division means 11 also gives 5 per side.
     */
    override fun applyInsets(outRect: Rect, kind: Set<WidgetItemKind>) {
        if (!kind.contains(WidgetItemKind.LEFT)) {
            outRect.left += horizontalSpacing/2
        }
        if (!kind.contains(WidgetItemKind.RIGHT)) {
            outRect.right += horizontalSpacing/2
        }
        if (!kind.contains(WidgetItemKind.TOP)) {
            outRect.top += verticalSpacing/2
        }
        if (!kind.contains(WidgetItemKind.BOTTOM)) {
            outRect.bottom += verticalSpacing/2
        }
    }
}
