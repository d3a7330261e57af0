package ru.lorveren.moretv.onboarding.data.remote.response

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.mobilesearch.data.remote.response.ProjectCardResponse
import ru.lorveren.moretv.mobilesearch.data.remote.response.toProjectCard as toCard

/**
 * The digest of projects offered for choosing during onboarding; a missing list reads as empty.
 */
data class ChooseProjectsResponse(
    val items: List<ProjectCardResponse>?
)

fun toProjectCard(response: ProjectCardResponse): ProjectCard = response.toCard()
