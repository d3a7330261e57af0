/*
 * Slides the emoji left by its own width while fading it, then shows the next emoji.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

internal suspend fun EmojiFragment.swipeOutAndSelectNext(view: TouchListener) {
    val emojiVie = view.getView()
    swipeHelper.swipeViewWithTranslationAndFade(emojiVie, 0f - view.getView().width) {
        selectNextEmojiAndShowAfterSwipe(view)
    }
}
