/*
 * Snaps clShake back to defaultShakeBubbleX without animation. It then cancels and detaches its
 * animation and cancels animShake after removing its listener.
 */
package ru.lorveren.moretv.ui.emoji

class ShakeBubbleResetAction(
    private val fragment: EmojiFragmentBone,
) {
    suspend fun execute() {
        fragment.swipeHelper
            .returnViewToDefaultPositionWithoutAnimation(fragment.binding.clShake, fragment.defaultShakeBubbleX)
        fragment.binding.clShake.animation?.cancel()
        fragment.binding.clShake.animation = null
        fragment.animShake.setAnimationListener(null)
        fragment.animShake.cancel()
    }
}
