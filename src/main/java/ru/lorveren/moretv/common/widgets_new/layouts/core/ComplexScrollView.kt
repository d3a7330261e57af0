/*
 * Contract for a scrollable view that pairs a Double-based frame, content size and content offset
 * with Android-style integer scroll calls. The ComplexLayoutKt extension helpers are built on
 * these members.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size

interface ComplexScrollView {
    /**
     * Holds the current scroll animator, or null when there is none.
     */
    var animator: ValueAnimator?
    val contentFrameLayout: RelativeLayout

    var frame: Rect

    var contentSize: Size<Double>

    fun getScrollX(): Int
    fun getScrollY(): Int

    var contentOffset: Point<Double>

    val isScrolling: Boolean
    fun post(action: Runnable): Boolean
    fun setContentOffset(point: Point<Double>, animated: Boolean)
    fun scrollBy(x: Int, y: Int)
    fun scrollTo(x: Int, y: Int)
    fun smoothScrollTo(x: Int, y: Int)
    fun clearAnimation()

    companion object {
        const val scrollInertia = 200
    }
}
