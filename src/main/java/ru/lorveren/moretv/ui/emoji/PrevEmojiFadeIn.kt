package ru.lorveren.moretv.ui.emoji

/**
 * Shows previous emoji from the list and makes it swipeable view visible
 */
internal class PrevEmojiFadeIn(
    private val fragment: EmojiFragmentBone,
    private val listener: EmojiTouchListener,
) : suspend () -> Unit {
    /**
     * Coroutine body
     */
    override suspend fun invoke() {
        // Select before the reset and fade-in, so the view reappears already bound to the previous
        // emoji.
        fragment.bone.selectPrevEmoji() // BINDING EMOJIS (SELECT PREV)
        fragment.swipeHelper.apply {
            // Undo the off-screen swipe offset before fading the view back in.
            returnViewToDefaultPositionWithoutAnimation(listener.view, fragment.defaultEmojiX)
            showViewWithFade(listener.view)
        }
    }
}
