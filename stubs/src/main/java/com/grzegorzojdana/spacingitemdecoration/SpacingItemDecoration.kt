// Stand-in for SpacingItemDecoration, written from this project's callers: even gaps between the items of a
// RecyclerView grid (or list) and around its outer edges.
package com.grzegorzojdana.spacingitemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** [horizontal] gap between columns, [vertical] gap between rows, [edges] space around the whole grid. */
data class Spacing(val horizontal: Int = 0, val vertical: Int = 0, val edges: Rect = Rect())

class SpacingItemDecoration(val spacing: Spacing) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val grid = parent.layoutManager as? GridLayoutManager
        val spans = grid?.spanCount ?: 1
        val lookup = grid?.spanSizeLookup
        val column = lookup?.getSpanIndex(position, spans) ?: 0
        val span = lookup?.getSpanSize(position) ?: 1
        val row = lookup?.getSpanGroupIndex(position, spans) ?: position
        val lastRow = if (itemCount == 0) 0 else lookup?.getSpanGroupIndex(itemCount - 1, spans) ?: (itemCount - 1)

        // Every column gets the same share of the horizontal space, so all items are equally wide.
        val edges = spacing.edges
        val share = (edges.left + edges.right + (spans - 1) * spacing.horizontal) / spans.toFloat()
        val left = edges.left + column * (spacing.horizontal - share)
        val right = share - (edges.left + (column + span - 1) * (spacing.horizontal - share))
        outRect.set(
            left.toInt(),
            if (row == 0) edges.top else spacing.vertical,
            right.toInt(),
            if (row == lastRow) edges.bottom else 0
        )
    }
}
