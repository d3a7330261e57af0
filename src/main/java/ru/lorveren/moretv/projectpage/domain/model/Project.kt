/*
 * Holds one project's domain data (identity, classification, title texts, genres, countries,
 * dates, age limits, ratings and two gallery images) and exposes its availability through
 * WithAvailability.
 */
package ru.lorveren.moretv.projectpage.domain.model

import java.util.Date

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

/**
 * Original title, brief, close date and both ratings may be null, while release date and both
 * galleries are always present.
 */
data class Project(
    val id: Int,
    val hubId: String,
    val type: ProjectType,
    val category: ProjectCategory,
    val isActive: Boolean,
    val title: String,
    val originTitle: String?,
    val brief: String?,
    val description: String,
    val genres: List<Genre>, // Жанры (тематика)
    val countries: List<Country>, // Страны производства
    val releaseDate: Date,
    val closeDate: Date?,
    val minAge: Int,
    val checkAge: Boolean,
    val ratingKinopoisk: Float?,
    val ratingIMDB: Float?,
    val projectPosterGallery: GalleryImage,
    val projectCoverGallery: GalleryImage,
    override val availability: Availability,
) : WithAvailability
