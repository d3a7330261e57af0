package ru.lorveren.moretv.androidtv.presentation.ui.recyler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [topMargin] px between the rows of the schedule: above every row but the first.
 */
class ScheduleTopMarginItemDecorator(
    private val topMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = topMargin
    }
}
