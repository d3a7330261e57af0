/*
 * Raw project card from the filtered page query. Only id is non-null; toProjectCard passes every
 * field on, rebuilding only the poster gallery.
 */
package ru.lorveren.moretv.mobilesearch.data.remote.response

import ru.lorveren.moretv.common.models.Availability
import ru.lorveren.moretv.common.models.Badge
import ru.lorveren.moretv.common.models.Country
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class ProjectCardResponse(
    val id: Int,
    val hubId: String?,
    val title: String?,
    val description: String?,
    val genres: List<Genre>?,
    val countries: List<Country>?,
    val releaseDate: String?,
    val minAge: Int?,
    val projectPosterGallery: GalleryImage?,
    val availability: Availability?,
    val badge: Badge?,
    val ratingKinopoisk: Float?
)
