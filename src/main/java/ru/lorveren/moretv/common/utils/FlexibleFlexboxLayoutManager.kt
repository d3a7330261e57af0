/*
 * Configures RecyclerView items as a flexbox that wraps into rows, with content packed at the
 * start of each line. The conversion of child LayoutParams lets views inflated with generic params
 * be measured by the flexbox manager.
 */
package ru.lorveren.moretv.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class FlexibleFlexboxLayoutManager : FlexboxLayoutManager {

  /**
   * The defaults give ROW direction with WRAP; justifyContent is applied after the superclass has
   * finished its setup.
   */
  @JvmOverloads constructor(context: Context, flexDirection: Int = FlexDirection.ROW, flexWrap: Int = FlexWrap.WRAP) : super(context, flexDirection, flexWrap) {
    justifyContent = JustifyContent.FLEX_START
  }

  /**
   * This attribute-set path also ends with FLEX_START, overriding anything the superclass set.
   */
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    justifyContent = JustifyContent.FLEX_START
  }

  /**
   * The when only narrows lp's static type, so each branch reaches the matching flexbox
   * LayoutParams constructor, and the more specific types keep their margins.
   */
  override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
    return when (lp) {
      is RecyclerView.LayoutParams -> LayoutParams(lp)
      is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
      else -> LayoutParams(lp)
    }
  }
}
