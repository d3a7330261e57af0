/*
 * Converts galleries between the common UI model (Gallery with GalleryImageCommon items) and the
 * component model (GalleryImage with GalleryImageInterface items), in both directions. The jpeg,
 * png and svg lists are each mapped item by item. A null receiver or a null list gives a null
 * list, and items that cannot be mapped are dropped by mapNotNull instead of failing.
 */
package ru.lorveren.moretv.gallery_mapper

import ru.lorveren.moretv.common.ui.BitmapGalleryImageCommon
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryImageCommon
import ru.lorveren.moretv.common.ui.SvgGalleryImageCommon
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.BitmapGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.SvgGalleryImage

/**
 * A null Gallery still yields a GalleryImage object, with all three lists null.
 */
fun Gallery?.mapToNewGallery() =
    GalleryImage(
        jpeg = if (this != null && this.jpeg != null) {
            // Example: a list holding one bitmap item and one item of another subtype becomes a
            // one-element list.
            this.jpeg.mapNotNull { it.mapGalleryImageInterface() }
        } else {
            null
        },
        png = if (this != null && this.png != null) {
            this.png.mapNotNull { it.mapGalleryImageInterface() }
        } else {
            null
        },
        svg = this?.svg?.mapNotNull { it.mapGalleryImageInterface() }
    )

fun GalleryImage?.mapToGallery() =
    Gallery(
        jpeg = if (this != null && this.jpeg != null) {
            // List items here are nullable, so the safe call turns null entries into null, and
            // mapNotNull then removes them.
            this.jpeg.mapNotNull { it?.mapGalleryImage() }
        } else {
            null
        },
        png = if (this != null && this.png != null) {
            this.png.mapNotNull { it?.mapGalleryImage() }
        } else {
            null
        },
        svg = this?.svg?.mapNotNull { it?.mapGalleryImage() }
    )

/**
 * Bitmap images keep width, height, url and aspectRatio, while svg images keep only aspectRatio
 * and url. Any other subtype maps to null and is dropped by the caller's mapNotNull.
 */
private fun GalleryImageCommon.mapGalleryImageInterface(): GalleryImageInterface? = when (this) {
    is BitmapGalleryImageCommon -> BitmapGalleryImage(
        width = this.width,
        height = this.height,
        url = this.url,
        aspectRatio = this.aspectRatio
    )
    is SvgGalleryImageCommon -> SvgGalleryImage(
        aspectRatio = this.aspectRatio,
        url = this.url
    )
    else -> null
}

private fun GalleryImageInterface.mapGalleryImage(): GalleryImageCommon? = when (this) {
    is BitmapGalleryImage -> BitmapGalleryImageCommon(
        width = this.width,
        height = this.height,
        url = this.url,
        aspectRatio = this.aspectRatio
    )
    is SvgGalleryImage -> SvgGalleryImageCommon(
        aspectRatio = this.aspectRatio,
        url = this.url
    )
    else -> null
}
