/*
 * Drags the fragment's Lottie emoji view sideways under the finger and, on release, launches one
 * of the fragment's suspend actions in its lifecycle scope: a tap handler, a swipe to the next or
 * previous emoji, or an animated return to defaultEmojiX. ACTION_DOWN has to come first, because
 * it sets the dX and newX that ACTION_MOVE and ACTION_UP read. The listener passes itself to those
 * actions.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import kotlin.math.abs

class OnResumeTouchListener internal constructor(private val fragment: EmojiFragment): View.OnTouchListener, TouchListener {
    private val view: LottieAnimationView = fragment.binding.lottieView
    var dX = 0f
    var newX: Float = 0f

    override fun getView(): View = view

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The finger-to-edge offset keeps the grab point fixed: view at 200 and finger at
                // 250 give -50, so moving the finger to 400 puts the view at 350.
                dX = view.x - event.rawX
                newX = view.x
            }

            MotionEvent.ACTION_MOVE -> {
                newX = event.rawX + dX
                view.animate()
                    .x(newX)
                    .setDuration(0)
                    .start()
            }

            MotionEvent.ACTION_UP -> {
                // A short drag counts as a tap; otherwise the emoji's centre decides:
                // left third swipes left, right third swipes right, the middle snaps back.
                if (abs(newX - fragment.defaultEmojiX) < 30f) {
                    fragment.lifecycleScope.launch {
                        fragment.swipeEmojiOnTouch(this@OnResumeTouchListener, event)
                    }
                } else if (view.x + view.width / 2 < fragment.fullScreenWidth / 3) {
                    fragment.lifecycleScope.launch {
                        fragment.swipeOutAndSelectNext(this@OnResumeTouchListener)
                    }
                } else if (view.x + view.width / 2 > fragment.fullScreenWidth / 3 * 2) {
                    fragment.lifecycleScope.launch {
                        fragment.swipeOutAndSelectPrev(this@OnResumeTouchListener)
                    }
                } else {
                    fragment.lifecycleScope.launch {
                        fragment.swipeHelper.returnViewToDefaultPlaceWithAnimation((view), fragment.defaultEmojiX)
                    }
                }
            }

            // A cancelled gesture returns the emoji whatever its position.
            MotionEvent.ACTION_CANCEL -> {
                fragment.lifecycleScope.launch {
                    fragment.returnEmojiToDefaultPlace(this@OnResumeTouchListener)
                }
            }

            else -> return false
        }
        return true
    }
}
