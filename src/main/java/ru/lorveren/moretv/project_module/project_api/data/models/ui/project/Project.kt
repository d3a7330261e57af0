/*
 * Project is a parcelable UI model of one project. Only id, hubId and subscriptionType must be
 * given; the other properties default, mostly to null. The companion builds a blank instance and
 * derives a preview instance from it with copy.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.lorveren.moretv.availability.Availability
import ru.lorveren.moretv.common.models.Project.ProjectCategory
import ru.lorveren.moretv.common.models.Project.ProjectType
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every property type
 * here must itself be parcelable.
 */
@Parcelize
data class Project(
    val id: Int,
    val hubId: String,
    val morpheusId: Int = 0,
    val alias: String? = "",
    val approximatePublishedAt: String? = null,
    val availability: Availability? = null,
    val subscriptionType: SubscriptionType,
    val badge: Badge? = null,
    val brief: String? = null,
    val canonicalUrl: String? = null,
    val cast: Cast? = null,
    val category: ProjectCategory? = null,
    val checkAge: Boolean? = null,
    val closeDate: String? = null,
    val countries: List<Country>? = null,
    val description: String? = null,
    val firstPublishedAt: String? = null,
    val genres: List<Genre>? = null,
    val isActive: Boolean? = null,
    val minAge: Int = 0,
    val originTitle: String? = null,
    val projectCoverGallery: GalleryImage? = null,
    val projectPosterGallery: GalleryImage? = null,
    val provider: Provider? = null,
    val ratingIMDB: Double? = null,
    val ratingKinopoisk: Double? = null,
    val releaseDate: String? = null,
    val slug: String? = null,
    val tags: List<Tag>? = null,
    val title: String? = null,
    val type: ProjectType? = null,
    val viewType: TrackType? = null,
    val projectLogoGallery: GalleryImage? = null
) : Parcelable {

    /**
     * Initializers run in declaration order, so empty must stay above forPreview; otherwise the
     * copy would read an uninitialized empty.
     */
    companion object {
        /**
         * All 33 arguments are positional and must track the constructor order. Note that alias
         * becomes null rather than its default "". Cover and poster get GalleryImage.Empty, while
         * the logo stays null.
         */
        val empty = Project(
            0, "", 0, null, null, Availability.Empty, SubscriptionType.BASIC, null, null,
            null, null, null, null, null, null, null, null, null, null, 0, null,
            GalleryImage.Empty, GalleryImage.Empty, null, null, null, null, null, null, null, null, null, null
        )

        // Sample project filled with the file's preview data
        val forPreview = empty.copy(
            availability = availability,
            brief = breaf,
            countries = countries,
            description = description,
            genres = genres,
            minAge = 10,
            projectPosterGallery = galleryImage,
            ratingKinopoisk = 4.8,
            firstPublishedAt = "2022-01-01T00:00:00+0000",
            releaseDate = "2022-01-01T00:00:00+0000"
        )
    }
}
