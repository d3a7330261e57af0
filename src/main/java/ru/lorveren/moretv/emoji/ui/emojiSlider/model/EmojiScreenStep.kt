/*
 * Lists the screen states the emoji slider moves through; only SuccessScreen carries data, the
 * fetched projects.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider.model

import ru.lorveren.moretv.emoji.domain.model.EmojiProject

sealed class EmojiScreenStep {
    object SliderScreen : EmojiScreenStep()
    object LoadingScreen : EmojiScreenStep()
    object ErrorScreen : EmojiScreenStep()

    data class SuccessScreen(
        val projects: List<EmojiProject>,
    ) : EmojiScreenStep()
}
