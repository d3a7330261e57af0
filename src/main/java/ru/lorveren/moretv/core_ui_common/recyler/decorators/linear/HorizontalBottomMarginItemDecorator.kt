/*
 * An item decoration that reserves a fixed gap below each item.
 */
package ru.lorveren.moretv.core_ui_common.recyler.decorators.linear

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [horizontalBottomMargin] px below every item of a horizontal row.
 */
class HorizontalBottomMarginItemDecorator(
    private val horizontalBottomMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom edge is set; RecyclerView zeroes outRect before each call.
        outRect.bottom = horizontalBottomMargin
    }
}
