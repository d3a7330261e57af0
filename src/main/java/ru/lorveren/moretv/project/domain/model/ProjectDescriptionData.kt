/*
 * Immutable description details for one project: poster, ratings, origin, age and texts.
 */
package ru.lorveren.moretv.project.domain.model

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

/**
 * No field has a default, so even null values must be passed; minAge is a String here, not an Int.
 */
data class ProjectDescriptionData (
    val projectId: Int,
    val posterGallery: GalleryImage?,
    val firstPublishedAt: String?,
    val ratingIMDB: Double?,
    val ratingKinopoisk: Double?,
    val country: String?,
    val genre: String?,
    val year:String?,
    val minAge: String,
    val brief: String?,
    val description: String?,
)
