/*
 * Renders CardProject and adapts its data-receiving click callback to a plain onClick.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.more.tv.project_card.presentation.CardProject

@Composable
fun ProjectViewContent(
    state: CardProjectData,
    posterSize: PosterSize,
    onClick: () -> Unit
) {
    // Keyed on onClick, so the wrapper is rebuilt only when a different handler arrives. It
    // ignores the card data it receives.
    val callback = remember(onClick) { { _: CardProjectData -> onClick() } }
    CardProject(
        state,
        posterSize,
        callback
    )
}
