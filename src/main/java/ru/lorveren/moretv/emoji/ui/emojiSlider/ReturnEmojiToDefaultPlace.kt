/*
 * Animates the touched emoji view back to the horizontal position stored in defaultEmojiX.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

internal suspend fun EmojiFragment.returnEmojiToDefaultPlace(view: TouchListener) {
    val emojiViewForTranslate = view.getView()
    swipeHelper.returnViewToDefaultPlaceWithAnimation(emojiViewForTranslate, defaultEmojiX)
}
