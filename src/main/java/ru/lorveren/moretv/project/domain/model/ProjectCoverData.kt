/*
 * Immutable cover state for one project; the favorites and impression values each have a pending
 * flag beside them, and a change means copying with new values.
 */
package ru.lorveren.moretv.project.domain.model

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

/**
 * projectId, minAge, seasonsCount, both ratings, year, genre and country have no defaults and must
 * be passed; the others start null, false, empty, Default or Unavailable.
 */
data class ProjectCoverData(
    val projectId: Int,
    val inFavorites: Boolean = false,
    val favoritesPending: Boolean = false,
    val impression: Impression = Impression.Default,
    val impressionPending: Boolean = false,
    val galleryImage: GalleryImage? = null,
    val subscriptionText: String? = null,
    val title: String = "",
    val playButtonData: PlayButtonData = PlayButtonData(),
    val playButtonVisible: Boolean = false,
    val saleData: SaleData = SaleData.Unavailable,
    val trailerTrackId: Int? = null,
    val brief: String? = null,
    val description: String? = null,
    val minAge: Int,
    val seasonsCount: Int,
    val ratingIMDB: Double?,
    val ratingKinopoisk: Double?,
    val year:String?,
    val genre: String?,
    val country: String?,
)
