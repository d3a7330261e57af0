/*
 * Holds the shelf's header texts, button label and one poster per configured project.
 */
package ru.lorveren.moretv.wink.shelf.domain.models

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class WinkShelfViewInfo(
    val title: String,
    val subtitle: String,
    val button: String,
    val posters: List<GalleryImage>,
)
