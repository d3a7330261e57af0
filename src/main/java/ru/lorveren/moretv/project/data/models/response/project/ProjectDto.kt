/*
 * Holds one project record as a single immutable data class whose fields are all nullable, mixing
 * plain values, nested DTOs such as availability, cast and provider, and shared domain types for
 * category, type, gallery images, subscription and track kind. Dates and ratings stay raw, with
 * dates kept as unparsed strings.
 */
package ru.lorveren.moretv.project.data.models.response.project

import ru.lorveren.moretv.availability.AvailabilityDto
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

/**
 * No property has a default, so every constructor call must pass all of them, even as null.
 * Readers must null-check each field, including id. Equality and copy cover every property.
 */
data class ProjectDto(
    val alias: String?,
    val approximatePublishedAt: String?,
    val availability: AvailabilityDto?,
    val badge: BadgeDto?,
    val brief: String?,
    val canonicalUrl: String?,
    val cast: CastDto?,
    val category: Project.ProjectCategory?,
    val checkAge: Boolean?,
    val closeDate: String?,
    val countries: List<CountryDto>?,
    val description: String?,
    val firstPublishedAt: String?,
    val genres: List<GenreDto>?,
    val hubId: String?,
    val id: Int?,
    val isActive: Boolean?,
    val minAge: Int?,
    val morpheusId: Int?,
    val originTitle: String?,
    val projectCoverGallery: GalleryImage?,
    val projectPosterGallery: GalleryImage?,
    val provider: ProviderDto?,
    val ratingIMDB: Double?,
    val ratingKinopoisk: Double?,
    val releaseDate: String?,
    val slug: String?,
    val tags: List<TagDto>?,
    val title: String?,
    val type: Project.ProjectType?,
    val subscriptionType: SubscriptionType?,
    val viewType: TrackType?
)
