/*
 * A LinearLayoutManager that gives every child the same fixed width and height, whatever size its
 * item layout asks for. Each of the three layout-params factories first builds params through the
 * superclass and then overwrites both sizes. An IndexOutOfBoundsException thrown during a layout
 * pass is caught and dropped, so that pass ends early.
 */
package ru.lorveren.moretv.ui.recycler.managers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixedItemLinearLayoutManger(
    context: Context,
    private val customWidth: Int,
    private val customHeight: Int,
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun generateDefaultLayoutParams() = super.generateDefaultLayoutParams().withCustomLayoutParams()

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams) = super.generateLayoutParams(lp).withCustomLayoutParams()

    override fun generateLayoutParams(c: Context, attrs: AttributeSet) = super.generateLayoutParams(c, attrs).withCustomLayoutParams()

    /**
     * Changes the given params object in place and returns that same object, so each factory
     * override can end with this call.
     */
    private fun RecyclerView.LayoutParams.withCustomLayoutParams() = also {
        width = customWidth
        height = customHeight
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
