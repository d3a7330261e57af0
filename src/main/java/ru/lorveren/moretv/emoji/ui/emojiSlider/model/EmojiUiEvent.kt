/*
 * Lists one-off actions sent to the screen: open a project by id, or close.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider.model

sealed class EmojiUiEvent {
    data class OpenProjectScreen(
        val projectId: Int,
    ) : EmojiUiEvent()

    object CloseScreen : EmojiUiEvent()
}
