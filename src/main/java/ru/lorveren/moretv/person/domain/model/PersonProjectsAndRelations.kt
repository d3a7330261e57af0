/*
 * Pairs a person's project cards with a list of relation strings.
 */
package ru.lorveren.moretv.person.domain.model

import ru.lorveren.more.tv.project_card.data.models.CardProjectData

data class PersonProjectsAndRelations(
    val projects: List<CardProjectData>,
    val relations: List<String>
)
