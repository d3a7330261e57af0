/*
 * Snaps the shake bubble back to defaultShakeBubbleX without animation, then detaches animShake's
 * listener before cancelling it, so no callback runs.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

internal suspend fun EmojiFragment.resetShakeBubble() {
    swipeHelper.returnViewToDefaultPositionWithoutAnimation(
        binding.clShake,
        defaultShakeBubbleX
    )
    binding.clShake.animation?.cancel()
    binding.clShake.animation = null
    animShake.setAnimationListener(null)
    animShake.cancel()
}
