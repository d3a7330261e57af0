/*
 * Holds the slider screen state; the default starts on Happy and SliderScreen.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider.model

import java.util.UUID

data class EmojiUiState(
    val uniqueUuid: UUID = UUID.randomUUID(),
    val emojiType: EmojiType = EmojiType.Happy,
    val screenStep: EmojiScreenStep = EmojiScreenStep.SliderScreen,
)
