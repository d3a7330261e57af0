/*
 * The screen states of the emoji screen; only SuccessScreen carries data, the project cards to
 * show.
 */
package ru.lorveren.moretv.ui.emoji

import ru.lorveren.moretv.common.models.ProjectCard

sealed class EmojiScreenStep {
    object SliderScreen: EmojiScreenStep()

    object LoadingScreen: EmojiScreenStep()
    object ErrorScreen: EmojiScreenStep()

    data class SuccessScreen(val projects: List<ProjectCard>): EmojiScreenStep()
}
