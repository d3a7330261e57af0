/*
 * Immutable emoji screen state; each default construction draws a new random UUID.
 */
package ru.lorveren.moretv.ui.emoji

import java.util.UUID

data class EmojiUiState(
    val uniqueUuid: UUID = UUID.randomUUID(),
    val emojiType: EmojiType = EmojiType.Happy,
    val screenStep: EmojiScreenStep = EmojiScreenStep.SliderScreen
)
