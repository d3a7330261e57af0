/*
 * Groups gallery images into jpeg, png and svg lists, any of which may be null.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

data class Gallery(
    val jpeg: List<GalleryImageInterface>?,
    val png: List<GalleryImageInterface>?,
    val svg: List<GalleryImageInterface>?
) {
    companion object {
        /**
         * All three lists are null here, not empty lists.
         */
        val Empty = Gallery(
            null, null, null
        )
    }
}
