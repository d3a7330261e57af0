package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

class TvLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Keeps focus on the edge item instead of letting the focus search leave the list:
     * moving right from the last item in horizontal orientation, or up from the first
     * and down from the last item in vertical orientation, returns the focused view.
     */
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {

        // horizontal
        if (orientation == 0) {
            when (direction) {
                // Moving left from the first child uses the default search, so focus may leave the
                // list on that side.
                View.FOCUS_LEFT -> if (getChildAt(0) === focused) {
                    return super.onInterceptFocusSearch(focused, direction)
                }
                // childCount - 1 is the last laid-out child, not necessarily the last adapter
                // item.
                View.FOCUS_RIGHT -> if (getChildAt(childCount - 1) === focused) {
                    return focused
                }
            }
        } else if (orientation == 1) { // vertical
            when (direction) {
                View.FOCUS_UP -> if (getChildAt(0) === focused) {
                    return focused
                }
                View.FOCUS_DOWN -> if (getChildAt(childCount - 1) === focused) {
                    return focused
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
