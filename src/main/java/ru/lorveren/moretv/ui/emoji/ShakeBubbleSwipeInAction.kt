/*
 * Slides and fades the view by fullScreenWidth to the right, then calls
 * bone.updateShakeBubbleShownInfo.
 */
package ru.lorveren.moretv.ui.emoji

import android.view.View

class ShakeBubbleSwipeInAction(
    private val fragment: EmojiFragmentBone,
    private val view: View,
) {
    suspend fun execute() {
        fragment.swipeHelper.swipeViewWithTranslationAndFade(view, fragment.fullScreenWidth.toFloat()) {
            fragment.bone.updateShakeBubbleShownInfo()
        }
    }
}
