/*
 * Top-level vertical ComplexLayout for a screen, adding a constructor that takes an array. On TV
 * it adjusts the visible rect by 100 units on each edge before passing it to the parent layout.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.inset
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.inverted

open class RootLayout(
    layouts: List<LayoutWindow>,
    insets: UIEdgeInsets = UIEdgeInsets.ZERO,
    spacing: Int = 0
    ): ComplexLayout(layouts, Direction.vertical, insets, spacing) {
    constructor(
        layouts: Array<LayoutWindow>,
        insets: UIEdgeInsets = UIEdgeInsets.ZERO,
        spacing: Int = 0
    ) : this(layouts.toList(), insets, spacing)

    /**
     * Fixed at 1 rather than derived from the child layouts.
     */
    override var uuid = 1

    /**
     * Makes the parent's last focused rect publicly readable and writable, storing it in the
     * parent unchanged.
     */
    public override var lastFocusedRect: Rect
        get() = super.lastFocusedRect
        set(value) { super.lastFocusedRect = value }

    override fun setVisibleRect(rect: Rect) {
        // inset is given the inverted 100-unit insets, so on TV the visible rect grows past the
        // screen edges before items are chosen.
        if (App.isTV) {
            super.setVisibleRect(rect.inset(UIEdgeInsets(100.0, 100.0, 100.0, 100.0).inverted()))
        } else {
            super.setVisibleRect(rect)
        }
    }
}
