/*
 * RecyclerView that ignores its own touch handling unless isTouchAvailable is set to true.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class NonTouchRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Starts false, so touch is off until a caller enables it.
     */
    var isTouchAvailable: Boolean = false

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!isTouchAvailable) {
            return false
        }
        return super.onTouchEvent(e)
    }
}
