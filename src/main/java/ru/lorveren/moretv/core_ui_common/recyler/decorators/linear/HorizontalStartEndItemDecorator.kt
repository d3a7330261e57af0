package ru.lorveren.moretv.core_ui_common.recyler.decorators.linear

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads a horizontal row at its two ends: [horizontalMarginItem] px before the first item and
 * [endMargin] px after the last. Items in between get nothing from this decorator.
 */
class HorizontalStartEndItemDecorator(
    private val horizontalMarginItem: Int,
    private val endMargin: Int = horizontalMarginItem
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) outRect.left = horizontalMarginItem
        if (position == state.itemCount - 1) outRect.right = endMargin
    }
}
