/*
 * Lets the user drag the Lottie emoji sideways and picks an action when the finger lifts.
 * ACTION_DOWN records the finger offset, ACTION_MOVE moves the view, and ACTION_UP launches a
 * handler in the fragment's lifecycleScope. The handler depends on where the view was released. dX
 * and newX carry state between events, so a DOWN must come before MOVE or UP.
 */
package ru.lorveren.moretv.ui.emoji

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import kotlin.math.abs

class EmojiTouchListener(
    private val fragment: EmojiFragmentBone,
) : View.OnTouchListener {

    /**
     * Read from fragment.binding once, when the listener is built, so the binding must exist by
     * then.
     */
    val view: LottieAnimationView = fragment.binding.lottieView

    private var dX = 0f
    private var newX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                // Worked example: view at x=100 and finger at rawX=150 give dX=-50, so a finger at
                // 250 puts the view at 200 without a jump.
                dX = view.x - event.rawX
                // Resets newX, so a tap with no MOVE is measured from the current position and not
                // from the last drag.
                newX = view.x
            }
            MotionEvent.ACTION_MOVE -> {
                newX = event.rawX + dX
                view.animate()
                    .x(newX)
                    .setDuration(0)
                    .start()
            }
            // Checks run in order. A release within 30 px of defaultEmojiX counts as a tap.
            // Otherwise the view's centre is compared with the screen thirds: for a width of 1080,
            // a centre below 360 means left, above 720 means right, and anything between returns
            // the view.
            MotionEvent.ACTION_UP -> {
                if (abs(newX - fragment.defaultEmojiX) < 30f) {
                    // Just small moving - launch tap
                    fragment.lifecycleScope.launch { TouchSwipeHandler(fragment, this@EmojiTouchListener, event)(this) }
                }
                else if (view.x + (view.width / 2) < fragment.fullScreenWidth / 3) {
                    // Released in the left third of the screen
                    fragment.lifecycleScope.launch { SwipeLeftAndNext(fragment, this@EmojiTouchListener)(this) }
                }
                else if (view.x + (view.width / 2) > fragment.fullScreenWidth / 3 * 2) {
                    // Released in the right third of the screen
                    fragment.lifecycleScope.launch { SwipeRightAndPrev(fragment, this@EmojiTouchListener)(this) }
                }
                else {
                    // We should return View back to default place
                    fragment.lifecycleScope.launch { fragment.swipeHelper.returnViewToDefaultPlaceWithAnimation(view, fragment.defaultEmojiX) }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel skips the tap and position checks entirely.
                fragment.lifecycleScope.launch { ReturnToDefaultAnimated(fragment, this@EmojiTouchListener)(this) }
            }
            else -> {
                // Other actions are reported as not consumed.
                return false
            }
        }
        return true
    }
}
