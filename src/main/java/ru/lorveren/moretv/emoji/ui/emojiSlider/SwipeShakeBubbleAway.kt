/*
 * Slides and fades the view to x equal to fullScreenWidth, past the right edge, with a block
 * updating shake-bubble shown info.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.view.View

internal suspend fun EmojiFragment.swipeShakeBubbleAway(view: View) {
    swipeHelper.swipeViewWithTranslationAndFade(
        view = view,
        x = fullScreenWidth.toFloat()
    ) { bone.updateShakeBubbleShownInfo() }
}
