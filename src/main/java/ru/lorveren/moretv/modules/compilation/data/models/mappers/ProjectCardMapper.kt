/*
 * Converts a ProjectCard into the Project model, copying nested availability, badge, country and
 * genre data into their Project-side types. Nullable objects and lists pass through as null, while
 * a missing hubId becomes an empty string and a missing minAge becomes 0.
 */
package ru.lorveren.moretv.modules.compilation.data.models.mappers

import ru.lorveren.moretv.availability.Availability
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.gallery_mapper.mapToNewGallery
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Badge
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Country
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Genre
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class ProjectCardMapper : BaseMapper<ProjectCard, Project> {


    override fun map(item: ProjectCard): Project {
        return Project(
            id = item.id,
            hubId = item.hubId ?: "",
            availability = item.availability?.let {
                Availability(
                    it.isAvailable,
                    it.serviceIds,
                    it.subscriptionType
                )
            },
            subscriptionType = SubscriptionType.BASIC,
            badge = item.badge?.let { Badge(it.text, it.badgeColor, it.textColor) },
            countries = item.countries?.map { Country(it.id, it.code, it.label) },
            description = item.description,
            // genre code is not provided by the card, so it stays empty
            genres = item.genres?.map { Genre(it.id, "", it.label) },
            minAge = item.minAge?.toInt() ?: 0,
            projectPosterGallery = item.projectPosterGallery.mapToNewGallery(),
            ratingKinopoisk = item.ratingKinopoisk?.toDouble(),
            releaseDate = item.releaseDate,
            title = item.title
        )
    }
}
