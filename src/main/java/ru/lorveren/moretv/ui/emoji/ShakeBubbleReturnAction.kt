/*
 * Animates the given view back to the fragment's defaultShakeBubbleX through swipeHelper.
 */
package ru.lorveren.moretv.ui.emoji

import android.view.View

class ShakeBubbleReturnAction(
    private val fragment: EmojiFragmentBone,
    private val view: View,
) {
    suspend fun execute() {
        fragment.swipeHelper.returnViewToDefaultPlaceWithAnimation(view, fragment.defaultShakeBubbleX)
    }
}
