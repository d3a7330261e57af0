package ru.lorveren.moretv.emoji.ui.emojiSlider.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets every page of the project pager by the given left and right margins, in px (the callers
 * pass values already converted with .dp), so the neighbouring cards peek in beside the current one.
 */
class HorizontalMarginItemDecoration(
    private val leftMarginDp: Int,
    private val rightMarginDp: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = leftMarginDp
        outRect.right = rightMarginDp
    }
}
