package ru.lorveren.moretv.ui.emoji

/**
 * Shows next emoji from the list and makes it swipeable view visible
 */
internal class NextEmojiFadeInAfterLeftSwipe(
    private val fragment: EmojiFragmentBone,
    private val listener: EmojiTouchListener,
) : suspend () -> Unit {
    /**
     * Coroutine body
     */
    override suspend fun invoke() {
        // Same steps as NextEmojiFadeIn. This is the callback SwipeLeftAndNext passes after its
        // left swipe.
        fragment.bone.selectNextEmoji() // BINDING EMOJIS (SELECT NEXT)
        fragment.swipeHelper.apply {
            returnViewToDefaultPositionWithoutAnimation(listener.view, fragment.defaultEmojiX)
            showViewWithFade(listener.view)
        }
    }
}
