package ru.lorveren.moretv.ui.emoji

/**
 * Shows previous emoji from the list and makes it swipeable view visible
 */
internal class PrevEmojiFadeInAfterRightSwipe(
    private val fragment: EmojiFragmentBone,
    private val listener: EmojiTouchListener,
) : suspend () -> Unit {
    /**
     * Coroutine body
     */
    override suspend fun invoke() {
        // Same steps as PrevEmojiFadeIn. This is the callback SwipeRightAndPrev passes after its
        // right swipe.
        fragment.bone.selectPrevEmoji() // BINDING EMOJIS (SELECT PREV)
        fragment.swipeHelper.apply {
            returnViewToDefaultPositionWithoutAnimation(listener.view, fragment.defaultEmojiX)
            showViewWithFade(listener.view)
        }
    }
}
