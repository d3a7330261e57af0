/*
 * Turns a project DTO into the domain Project and hands nested parts to the injected mappers for
 * availability, badge, cast, countries, genres, provider and tags. Each nested field is mapped
 * only when the DTO has it, so a missing one stays null. A few scalar fields get defaults, and the
 * rest are copied as they are.
 */
package ru.lorveren.moretv.project.data.mappers.project

import ru.lorveren.moretv.availability.AvailabilityMapper
import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project.data.models.response.project.ProjectDto
import ru.lorveren.moretv.project.domain.model.project.Project
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class ProjectMapper(
    private val availabilityMapper: AvailabilityMapper,
    private val badgeMapper: BadgeMapper,
    private val castMapper: CastMapper,
    private val countryMapper: CountryMapper,
    private val genreMapper: GenreMapper,
    private val providerMapper: ProviderMapper,
    private val tagMapper: TagMapper,
) : BaseMapper<ProjectDto, Project> {
    override fun map(item: ProjectDto): Project {
        return Project(
            id = item.id ?: 0,
            hubId = item.hubId.orEmpty(),
            morpheusId = item.morpheusId ?: 0,
            alias = item.alias,
            approximatePublishedAt = item.approximatePublishedAt,
            availability = item.availability?.let { availabilityMapper.map(it) },
            badge = item.badge?.let { badgeMapper.map(item = it) },
            brief = item.brief,
            canonicalUrl = item.canonicalUrl,
            cast = item.cast?.let { castMapper.map(it) },
            category = item.category,
            checkAge = item.checkAge,
            closeDate = item.closeDate,
            countries = item.countries?.map { country -> countryMapper.map(country) },
            description = item.description,
            firstPublishedAt = item.firstPublishedAt,
            genres = item.genres?.map { genre -> genreMapper.map(genre) },
            isActive = item.isActive,
            minAge = item.minAge ?: 0,
            originTitle = item.originTitle,
            projectCoverGallery = item.projectCoverGallery,
            projectPosterGallery = item.projectPosterGallery,
            provider = item.provider?.let { providerMapper.map(it) },
            ratingIMDB = item.ratingIMDB,
            ratingKinopoisk = item.ratingKinopoisk,
            releaseDate = item.releaseDate,
            slug = item.slug,
            tags = item.tags?.map { tag -> tagMapper.map(tag) },
            title = item.title,
            type = item.type,
            viewType = item.viewType,
            subscriptionType = item.subscriptionType ?: SubscriptionType.BASIC

        )
    }
}
