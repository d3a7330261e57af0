/*
 * A widget layout view that can block touches to its children. setTouchAvailable sets a flag, and
 * onInterceptTouchEvent reads it on each event.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView

class NonTouchLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WidgetLayoutView(context, attrs, defStyleAttr) {

    /**
     * Starts false, so a new view intercepts every touch until setTouchAvailable(true) is called.
     */
    private var isTouchAvailable: Boolean = false

    /**
     * Only changes the flag, and it takes effect at the next intercept check.
     */
    fun setTouchAvailable(value: Boolean) {
        isTouchAvailable = value
    }

    // While touches are disabled every event is intercepted, so children never receive them.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        if (isTouchAvailable.not()) {
            true
        } else super.onInterceptTouchEvent(event)
}
