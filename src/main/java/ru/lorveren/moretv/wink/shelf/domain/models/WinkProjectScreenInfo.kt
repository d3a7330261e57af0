/*
 * Carries one project's title, info, rating, description and poster for its detail screen, plus
 * the modal title and button text.
 */
package ru.lorveren.moretv.wink.shelf.domain.models

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class WinkProjectScreenInfo(
    val projectTitle: String,
    val projectInfo: String,
    val projectRating: String,
    val projectDescription: String,
    val projectPoster: GalleryImage,
    val winkTitle: String,
    val winkButton: String,
)
