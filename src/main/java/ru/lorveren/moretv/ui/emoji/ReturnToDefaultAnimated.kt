package ru.lorveren.moretv.ui.emoji

import kotlinx.coroutines.CoroutineScope

/**
 * Returns swipeable view to its default position
 */
internal class ReturnToDefaultAnimated(
    private val fragment: EmojiFragmentBone,
    private val listener: EmojiTouchListener
) {
    /**
     * Coroutine body
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Animated counterpart of the instant reset that TouchSwipeHandler and the fade-in steps
        // use.
        fragment.swipeHelper.returnViewToDefaultPlaceWithAnimation(listener.view, fragment.defaultEmojiX)
    }
}
