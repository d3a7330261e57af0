/*
 * Turns raw touch events into four direction callbacks. onTouch passes each event to a
 * GestureDetector. Its listener sorts a fling by the axis that moved most and calls the matching
 * hook. Subclasses override only the hooks they need; each hook's result becomes the fling result,
 * and the defaults return false.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class OnSwipeTouchListener(ctx: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }

    open fun onSwipeRight(): Boolean {
        return false
    }

    open fun onSwipeLeft(): Boolean {
        return false
    }

    open fun onSwipeTop(): Boolean {
        return false
    }

    open fun onSwipeBottom(): Boolean {
        return false
    }

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        // The !! throws if the event is null.
        return gestureDetector.onTouchEvent(event!!)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float, velocityY: Float
        ): Boolean {
            var result = false
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // A tie between the axes goes to the vertical branch.
                if (abs(diffX) > abs(diffY)) {
                    // Distance is in pixels and velocity in pixels per second; both must be
                    // strictly above 100, or no hook runs and the result stays false.
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        // Screen x grows to the right and y grows downward, so a positive diffY is
                        // reported as a bottom swipe.
                        result = if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else {
                    if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        result = if (diffY > 0) {
                            onSwipeBottom()
                        } else {
                            onSwipeTop()
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any exception a hook throws is printed and swallowed, and the fling reports
                // false.
                exception.printStackTrace()
            }
            return result
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
