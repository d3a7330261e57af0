package ru.lorveren.moretv.core_ui_common.recyler.decorators.linear

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The gap between neighbours in a horizontal row: [horizontalMarginItem] px before every item but
 * the first, whose start is left to HorizontalStartEndItemDecorator.
 */
class HorizontalMarginStartItemDecorator(
    private val horizontalMarginItem: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) outRect.left = horizontalMarginItem
    }
}
