/*
 * Adds a person's projects to a lazy list as a grid of project cards. gridItems lays out the grid
 * with the caller's column count and horizontal gap. Each click reports only the project's id.
 */
package ru.lorveren.moretv.person.presentation.personScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.more.tv.project_card.presentation.CardProject
import ru.lorveren.moretv.core_compose.ui.utils.gridItems

/**
 * The horizontalArrangementItem value is a gap in dp between cards in a row. The 16 between rows
 * is passed to gridItems as a plain Int.
 */
fun LazyListScope.PersonProjects(
    modifier: Modifier = Modifier,
    gridColumns: Int,
    posterSize: PosterSize,
    projects: List<CardProjectData>,
    horizontalArrangementItem: Int,
    onProjectClick: (Int) -> Unit
) = this.gridItems(
    items = projects,
    columns = gridColumns,
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(horizontalArrangementItem.dp),
    spacingBetweenRows = 16
) { personProject ->
    CardProject(personProject, posterSize) {
        // The card passes back its CardProjectData, and only its projectId reaches the caller.
        onProjectClick(it.projectId)
    }
}
