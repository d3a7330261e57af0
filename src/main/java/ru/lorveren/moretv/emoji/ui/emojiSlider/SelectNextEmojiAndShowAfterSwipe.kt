/*
 * Same steps as selectNextEmojiAndShow, run as the end action of swipeOutAndSelectNext: next
 * emoji, instant reset to defaultEmojiX, then fade-in.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

internal suspend fun EmojiFragment.selectNextEmojiAndShowAfterSwipe(view: TouchListener) {
    viewModel.selectNextEmoji()
    val emojiViewForTranslate = view.getView()
    swipeHelper.returnViewToDefaultPositionWithoutAnimation(emojiViewForTranslate, defaultEmojiX)
    val emojiAlphaView = view.getView()
    swipeHelper.showViewWithFade(emojiAlphaView)
}
