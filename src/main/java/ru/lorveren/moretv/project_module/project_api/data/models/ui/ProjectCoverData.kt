package ru.lorveren.moretv.project_module.project_api.data.models.ui

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

/**
 * Equality covers every field, so flipping a pending flag gives an unequal instance.
 */
data class ProjectCoverData(
    val projectId: Int = 0,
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
    val minAge: Int = 0,
    val seasonsCount: Int = 0,
    val ratingIMDB: Double? = null,
    val ratingKinopoisk: Double? = null,
    val year: String? = null,
    val genre: String? = null,
    val country: String? = null,
    val avodData: ProjectAvodData? = null,
    val projectLogoGallery: GalleryImage? = null,
    val isNpsButton: Boolean = false,
)
