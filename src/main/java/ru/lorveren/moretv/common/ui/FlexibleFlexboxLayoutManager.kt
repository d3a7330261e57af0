/*
 * Lays out RecyclerView items in wrapping flexbox rows that always start at the line start. Both
 * constructors set justifyContent only after the superclass has run, so FLEX_START replaces
 * whatever the superclass configured. Any incoming ViewGroup.LayoutParams is converted into the
 * flexbox manager's own LayoutParams.
 */
package ru.lorveren.moretv.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class FlexibleFlexboxLayoutManager : FlexboxLayoutManager {

  @JvmOverloads constructor(context: Context, flexDirection: Int = FlexDirection.ROW, flexWrap: Int = FlexWrap.WRAP) : super(context, flexDirection, flexWrap) {
    justifyContent = JustifyContent.FLEX_START
  }

  /**
   * Used when the manager is built from XML attributes.
   */
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    justifyContent = JustifyContent.FLEX_START
  }

  /**
   * Every branch calls LayoutParams(lp). The smart cast picks a different constructor overload in
   * each branch, so RecyclerView and margin params keep their extra fields and plain params are
   * copied as is.
   */
  override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
    return when (lp) {
      is RecyclerView.LayoutParams -> LayoutParams(lp)
      is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
      else -> LayoutParams(lp)
    }
  }
}
