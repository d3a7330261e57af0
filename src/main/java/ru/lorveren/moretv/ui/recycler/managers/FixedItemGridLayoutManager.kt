/*
 * A GridLayoutManager that can force a fixed width and height onto every item's layout params.
 * Each of the three params factories lets the superclass build the params, then passes them
 * through customLayoutParams, which overwrites a dimension only when its property is set. Changing
 * the properties affects only params generated after the change.
 */
package ru.lorveren.moretv.ui.recycler.managers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixedItemGridLayoutManager : GridLayoutManager {
    /**
     * Null keeps the size from the superclass; any value replaces it, including
     * ViewGroup.LayoutParams.MATCH_PARENT or WRAP_CONTENT.
     */
    var customWidth: Int? = null
    var customHeight: Int? = null

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        return customLayoutParams(layoutParams)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(lp)
        return customLayoutParams(layoutParams)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(c, attrs)
        return customLayoutParams(layoutParams)
    }

    fun customLayoutParams(
        layoutParams: RecyclerView.LayoutParams
    ): RecyclerView.LayoutParams {
        customWidth?.let { layoutParams.width = it }
        customHeight?.let { layoutParams.height = it }
        return layoutParams
    }
}
