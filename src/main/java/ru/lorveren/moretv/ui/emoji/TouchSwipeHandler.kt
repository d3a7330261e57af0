/*
 * Handles one touch by snapping the emoji view back to its default x, then sliding it off screen
 * on a side chosen by the touch's raw x, and afterwards bringing in the previous or next emoji.
 * For a width of 1080, a touch below 360 shows the previous emoji, above 720 the next, and 360 to
 * 720 does nothing more.
 */
package ru.lorveren.moretv.ui.emoji

import android.view.MotionEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Checks whether user performed swipe right or left, and triggers appropriate actions
 */
internal class TouchSwipeHandler(
    private val fragment: EmojiFragmentBone,
    private val listener: EmojiTouchListener,
    private val event: MotionEvent,
) {
    /**
     * Coroutine body
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.swipeHelper.apply {
            // This reset comes first, so even a middle tap leaves the view at its default x.
            returnViewToDefaultPositionWithoutAnimation(listener.view, fragment.defaultEmojiX)
            val x = event.rawX
            when {
                // Swipe Right
                x < fragment.fullScreenWidth / 3 -> {
                    swipeViewWithTranslationAndFade(
                        listener.view,
                        fragment.fullScreenWidth.toFloat(),
                        PrevEmojiFadeIn(fragment, listener)
                    )
                }
                // Swipe Left
                x > fragment.fullScreenWidth / 3 * 2 -> {
                    // A translation of minus the view's width moves it wholly past the left edge.
                    swipeViewWithTranslationAndFade(
                        listener.view,
                        0f - listener.view.width,
                        NextEmojiFadeIn(fragment, listener)
                    )
                }
            }
        }
    }
}
