/*
 * Slides the shake view out, passing its negative width as x.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

/**
 * Suspends, so it must run in a coroutine.
 */
internal suspend fun EmojiFragment.swipeShakeOut() {
    swipeHelper.swipeViewWithTranslationAndFade(
        view = binding.clShake,
        x = -binding.clShake.width.toFloat(),
        action = { bone.updateShakeBubbleShownInfo() }
    )
}
