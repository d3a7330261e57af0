package ru.lorveren.moretv.ui.emoji

/**
 * Shows next emoji from the list and makes it swipeable view visible
 */
internal class NextEmojiFadeIn(
    private val fragment: EmojiFragmentBone,
    private val listener: EmojiTouchListener,
) : suspend () -> Unit {

    /**
     * Coroutine body
     */
    override suspend fun invoke() {
        // Select before the fade-in, so the next emoji is bound by the time the view shows.
        fragment.bone.selectNextEmoji() // BINDING EMOJIS (SELECT NEXT)
        fragment.swipeHelper.apply {
            // Clears the leftward swipe offset before the view fades back in.
            returnViewToDefaultPositionWithoutAnimation(listener.view, fragment.defaultEmojiX)
            showViewWithFade(listener.view)
        }
    }
}
