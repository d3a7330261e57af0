package ru.lorveren.moretv.ui.emoji

import kotlinx.coroutines.CoroutineScope

/**
 * Quickly swipes emoji right, fades out emoji view and shows previous emoji from the list
 */
internal class SwipeRightAndPrev(
    private val fragment: EmojiFragmentBone,
    private val listener: EmojiTouchListener
) {
    /**
     * Coroutine body
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Same target as TouchSwipeHandler's right branch, but runs unconditionally, without
        // resetting to defaultEmojiX first.
        fragment.swipeHelper.swipeViewWithTranslationAndFade(
            listener.view,
            fragment.fullScreenWidth.toFloat(),
            PrevEmojiFadeInAfterRightSwipe(fragment, listener),
        )
    }
}
