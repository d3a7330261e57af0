package ru.lorveren.moretv.ui.emoji

import kotlinx.coroutines.CoroutineScope

/**
 * Quickly swipes emoji left, fades out emoji view and shows next emoji from the list
 */
internal class SwipeLeftAndNext(
    private val fragment: EmojiFragmentBone,
    private val listener: EmojiTouchListener
) {
    /**
     * Coroutine body
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Unlike TouchSwipeHandler, there is no position check and no reset first, so the swipe
        // starts from wherever the view is.
        fragment.swipeHelper.swipeViewWithTranslationAndFade(
            listener.view,
            0f - listener.view.width,
            NextEmojiFadeInAfterLeftSwipe(fragment, listener)
        )
    }
}
