/*
 * Same steps as selectPrevEmojiAndShow, run as the end action of swipeOutAndSelectPrev: previous
 * emoji, instant reset to defaultEmojiX, then fade-in.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

internal suspend fun EmojiFragment.selectPrevEmojiAndShowAfterSwipe(view: TouchListener) {
    viewModel.selectPrevEmoji()
    val emojiViewForTranslate = view.getView()
    swipeHelper.returnViewToDefaultPositionWithoutAnimation(emojiViewForTranslate, defaultEmojiX)
    val emojiAlphaView = view.getView()
    swipeHelper.showViewWithFade(emojiAlphaView)
}
