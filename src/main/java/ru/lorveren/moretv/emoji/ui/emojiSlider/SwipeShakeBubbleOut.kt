/*
 * Slides and fades the view to minus its own width, fully off the left edge, with a block updating
 * shown info.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.view.View

internal suspend fun EmojiFragment.swipeShakeBubbleOut(view: View) {
    swipeHelper.swipeViewWithTranslationAndFade(
        view = view,
        x = 0 - view.width.toFloat()
    ) { bone.updateShakeBubbleShownInfo() }
}
