/*
 * Gives every item of a RecyclerView the same top offset, whatever its position, and leaves the
 * other sides as RecyclerView passes them.
 */
package ru.lorveren.moretv.core_ui_common.recyler.decorators.linear

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [horizontalTopMargin] px above every item of a horizontal row.
 */
class HorizontalTopMarginItemDecorator(
    private val horizontalTopMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // RecyclerView clears the rect before each decoration, so left, right and bottom stay
        // zero.
        outRect.top = horizontalTopMargin
    }
}
