/*
 * Slides the emoji right by the full screen width while fading it, then shows the previous emoji.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

internal suspend fun EmojiFragment.swipeOutAndSelectPrev(view: TouchListener) {
    val emojiViewForTranslate = view.getView()
    swipeHelper.swipeViewWithTranslationAndFade(emojiViewForTranslate, fullScreenWidth.toFloat()) {
        selectPrevEmojiAndShowAfterSwipe(view)
    }
}
