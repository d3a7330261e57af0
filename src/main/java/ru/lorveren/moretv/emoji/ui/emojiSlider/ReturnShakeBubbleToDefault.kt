/*
 * Animates the given view back to defaultShakeBubbleX through the fragment's swipeHelper.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.view.View

internal suspend fun EmojiFragment.returnShakeBubbleToDefault(view: View) {
    swipeHelper.returnViewToDefaultPlaceWithAnimation(view, defaultShakeBubbleX)
}
