package ru.lorveren.moretv.project_module.project_api.data.models.ui

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

/**
 * Only projectId and the fields from minAge onward lack defaults, so they must always be passed,
 * even when null. Equality covers every field, so flipping a pending flag gives an unequal
 * instance.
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
    val year: String?,
    val genre: String?,
    val country: String?,
    val avodData: ProjectAvodData?,
    val projectLogoGallery: GalleryImage?,
    val isNpsButton: Boolean = false,
)
