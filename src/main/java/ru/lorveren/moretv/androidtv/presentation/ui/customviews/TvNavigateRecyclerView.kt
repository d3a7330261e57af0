/*
 * A horizontal RecyclerView for TV that remembers which adapter position holds focus and moves
 * focus itself on left and right keys. Every change to focusPosition is reported to the nearest
 * ancestor implementing FocusListener, found on attach. Children report focus through onFocus,
 * which records their position and smoothly scrolls them to the snap point.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class TvNavigateRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    deffStyle: Int = 0
) : RecyclerView(context, attributeSet, deffStyle), FocusListener {
    init {
        // Children get focus first, and clipping is off so content outside child or padding bounds
        // stays visible.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        isFocusable = true
        clipChildren = false
        clipToPadding = false
        layoutManager = TvLayoutManager(context).apply { orientation = HORIZONTAL }
    }

    /**
     * Starts at -1, meaning no position yet. The setter notifies the listener even when the value
     * is unchanged.
     */
    var focusPosition = -1
        set(value) {
            field = value
            focusListener?.onFocus(this, value)
        }
    private val snapHelper = LinearSnapHelper()
    override fun focusSearch(focused: View?, direction: Int): View? {

        return when (direction) {
            View.FOCUS_LEFT -> focusPosition.dec().let { newFocusedPosition ->
                layoutManager?.findViewByPosition(newFocusedPosition)?.also {
                    focusPosition = newFocusedPosition
                } ?: super.focusSearch(focused, direction)
            }
            // If the next position has no laid-out view, the result is null and focus stops at the
            // right edge, whereas left falls back to the default search.
            View.FOCUS_RIGHT -> focusPosition.inc().let { newFocusPosition ->
                layoutManager?.findViewByPosition(newFocusPosition)?.also {
                    focusPosition = newFocusPosition
                }
            }
            else -> super.focusSearch(focused, direction)
        }

    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return layoutManager?.findViewByPosition(focusPosition)
            ?.requestFocus()
            ?: super.requestFocus(direction, previouslyFocusedRect)
    }

    override fun onFocus(view: View, focusPosition: Int?) {
        getChildAdapterPosition(view).takeIf { it != NO_POSITION }?.let { this.focusPosition = it }
        layoutManager?.let {
            // LinearSnapHelper gives the x and y distance from the view to its snap point, which
            // are used as the scroll offsets.
            snapHelper.calculateDistanceToFinalSnap(it, view)!!.let {
                smoothScrollBy(it[0], it[1])
            }
        }
    }

    private var focusListener: FocusListener? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var parent = parent
        while (parent != null && parent !is FocusListener) {
            parent = parent.getParent()
        }
        focusListener = parent as FocusListener?
    }
}
