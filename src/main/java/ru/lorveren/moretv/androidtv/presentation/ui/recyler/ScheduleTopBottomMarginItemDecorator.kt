package ru.lorveren.moretv.androidtv.presentation.ui.recyler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [margin] px above the first row and below the last row of the schedule.
 */
class ScheduleTopBottomMarginItemDecorator(
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.top = margin
        if (position == state.itemCount - 1) outRect.bottom = margin
    }
}
