/*
 * Assembles the Project model from a ProjectDto, delegating nested objects to injected sub-mappers
 * and copying plain fields. Ids and minAge fall back to 0 or an empty string, and subscriptionType
 * falls back to BASIC. Most other fields pass through as they are, nulls included. Nested objects
 * and lists stay null when the DTO lacks them instead of becoming empty.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.project

import ru.lorveren.moretv.availability.AvailabilityMapper
import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProjectDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class ProjectMapper(
    private val availabilityMapper: AvailabilityMapper,
    private val badgeMapper: BadgeMapper,
    private val castMapper: CastMapper,
    private val countryMapper: CountryMapper,
    private val genreMapper: GenreMapper,
    private val providerMapper: ProviderMapper,
    private val tagMapper: TagMapper
) : BaseMapper<ProjectDto, Project> {
    /**
     * The suppression covers the length of this single constructor call, which spells out each
     * Project argument.
     */
    @Suppress("LongMethod")
    override fun map(item: ProjectDto) = Project(
        id = item.id ?: 0,
        hubId = item.hubId.orEmpty(),
        morpheusId = item.morpheusId ?: 0,
        alias = item.alias,
        approximatePublishedAt = item.approximatePublishedAt,
        availability = item.availability?.let { availabilityMapper.map(it) },
        subscriptionType = item.subscriptionType ?: SubscriptionType.BASIC,
        badge = item.badge?.let { badgeMapper.map(it) },
        brief = item.brief,
        canonicalUrl = item.canonicalUrl,
        cast = item.cast?.let { castMapper.map(it) },
        category = item.category,
        checkAge = item.checkAge,
        closeDate = item.closeDate,
        countries = item.countries?.map { countryMapper.map(it) },
        description = item.description,
        firstPublishedAt = item.firstPublishedAt,
        genres = item.genres?.map { genreMapper.map(it) },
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
        tags = item.tags?.map { tagMapper.map(it) },
        title = item.title,
        type = item.type,
        viewType = item.viewType,
        projectLogoGallery = item.projectLogoGallery
    )
}
