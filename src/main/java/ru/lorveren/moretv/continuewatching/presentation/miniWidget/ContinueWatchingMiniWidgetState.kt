/*
 * Holds the mini widget's immutable UI snapshot. Its defaults describe a hidden widget with no
 * track, an empty title and image, and zero progress.
 */
package ru.lorveren.moretv.continuewatching.presentation.miniWidget

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class ContinueWatchingMiniWidgetState(
    val isVisible: Boolean = false,
    val projectId: Int? = null,
    val trackId: Int? = null,
    val title: String = "",
    val subtitle: String? = null,
    val imageGallery: GalleryImage = GalleryImage.Empty,
    val progressPercent: Float = 0F,
    val shouldAnimateRotationIcon: Boolean = true,
)
