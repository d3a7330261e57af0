/*
 * Moves the view model to the previous emoji and shows its view again at the default position.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

internal suspend fun EmojiFragment.selectPrevEmojiAndShow(view: TouchListener) {
    viewModel.selectPrevEmoji()
    val emojiViewForTranslate = view.getView()
    // Snap back instantly, because after a swipe the view still sits where the swipe left it.
    swipeHelper.returnViewToDefaultPositionWithoutAnimation(emojiViewForTranslate, defaultEmojiX)
    val emojiAlphaView = view.getView()
    swipeHelper.showViewWithFade(emojiAlphaView)
}
