/*
 * Flattens the nullable bundles into one list of bundle titles and one list of domain project
 * cards, both wrapped in PersonProjectsAndRelations.
 */
package ru.lorveren.moretv.person.data.model

import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.moretv.person.domain.model.PersonProjectsAndRelations

data class PersonProjectsDto(
    val bundles: List<PersonProjectsBundleDto>?
) {
    fun mapToDomain(): PersonProjectsAndRelations {
        val titles = mutableListOf<String>()
        val projects = mutableListOf<CardProjectData>()

        // Null bundles, titles or items add nothing, so the result can hold empty lists; bundle
        // boundaries are lost, so titles and projects do not line up by index.
        bundles?.forEach { bundle ->
            bundle.title?.let { titles.add(it) }
            bundle.items?.let { projects.addAll(it.map { project -> project.mapToDomain() }) }
        }

        return PersonProjectsAndRelations(
            projects,
            titles
        )
    }
}
