/*
 * Adds spacing below and to the right of RecyclerView items, converting the given values with
 * getDp, and leaves no trailing space after the last item.
 */
package ru.lorveren.moretv.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.common.extensions.getDp

class SpacesDecorationAllSides(private val spaceVertical: Int, private val spaceHorizontal: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Top and left are only ever set to 0, so every gap lies below or to the right of an item.
        outRect.bottom = spaceVertical.getDp()

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
            outRect.bottom = spaceVertical.getDp()
        }

        // For example, with 3 items, positions 0 and 1 get both gaps and position 2 gets none. A
        // single item is both first and last, so it ends with no gaps.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = 0
        }

        outRect.right = spaceHorizontal.getDp()

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 0
            outRect.right = spaceHorizontal.getDp()
        }

        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.right = 0
        }
    }
}
