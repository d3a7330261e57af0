/*
 * Models the person screen's projects-and-relations block as either still loading or loaded with
 * project cards and relation strings.
 */
package ru.lorveren.moretv.person.presentation.personScreen.model

import ru.lorveren.more.tv.project_card.data.models.CardProjectData

sealed class PersonProjectsAndRelationsState {

    object Loading : PersonProjectsAndRelationsState()

    data class Success(
        val projects: List<CardProjectData>,
        val relations: List<String>,
    ) : PersonProjectsAndRelationsState()
}
