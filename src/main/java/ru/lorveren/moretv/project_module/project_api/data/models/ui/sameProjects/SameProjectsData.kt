/*
 * Holds a section title together with its list of CardProjectData entries.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects

import ru.lorveren.more.tv.project_card.data.models.CardProjectData

data class SameProjectsData(
    val title: String,
    val dataList: List<CardProjectData>
)
