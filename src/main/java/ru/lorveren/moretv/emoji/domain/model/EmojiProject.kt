/*
 * Holds one emoji project's id, its optional title and its poster gallery image.
 */
package ru.lorveren.moretv.emoji.domain.model

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class EmojiProject(
    val id: Int,
    val title: String?,
    val projectPosterGallery: GalleryImage
)
