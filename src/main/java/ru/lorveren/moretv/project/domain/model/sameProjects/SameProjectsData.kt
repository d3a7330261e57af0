/*
 * Pairs a title with the card entries that GetSameProjectsUseCase builds, capped at twenty.
 */
package ru.lorveren.moretv.project.domain.model.sameProjects

import ru.lorveren.more.tv.project_card.data.models.CardProjectData

data class SameProjectsData(val title: String, val dataList: List<CardProjectData>)
