/*
 * LinearLayout that shows every intercepted touch event to an optional listener set through
 * initCategoryRootLayout, without changing how the event is dispatched.
 */
package ru.lorveren.moretv.modules.category

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class CategoryRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: CategoryRootLayoutListener? = null

    fun initCategoryRootLayout(listener: CategoryRootLayoutListener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A null event or unset listener skips the callback; either way the result is
        // LinearLayout's own, so the listener never claims the gesture.
        ev?.let { listener?.checkMotionEvent(it) } ?: return super.onInterceptTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
