/*
 * Holds the screen's title and project cards, and the defaults give an empty initial state.
 */
package ru.lorveren.moretv.modules.compilation.models

import ru.lorveren.more.tv.project_card.data.models.CardProjectData

data class ProjectCollectionScreenState(
    val title: String = "",
    val projectList: List<CardProjectData> = emptyList(),
)
