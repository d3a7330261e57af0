/*
 * Slides and fades the view left by its own width, then calls bone.updateShakeBubbleShownInfo.
 */
package ru.lorveren.moretv.ui.emoji

import android.view.View

class ShakeBubbleSwipeOutAction(
    private val fragment: EmojiFragmentBone,
    private val view: View,
) {
    suspend fun execute() {
        fragment.swipeHelper.swipeViewWithTranslationAndFade(view, -view.width.toFloat()) {
            fragment.bone.updateShakeBubbleShownInfo()
        }
    }
}
