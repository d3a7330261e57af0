/*
 * Derives an orientation from an image's aspect ratio, a validity check built on it, and the pixel
 * area as width times height.
 */
@file:JvmName("GalleryImageInterfaceKt")

package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

val GalleryImageInterface.orientation: ImageOrientation
    get() = when {
        this.aspectRatio <= 0.0 -> ImageOrientation.Invalid
        this.aspectRatio == 1.0 -> ImageOrientation.Square
        this.aspectRatio > 1.0 -> ImageOrientation.Horizontal
        this.aspectRatio < 1.0 -> ImageOrientation.Vertical
        else -> ImageOrientation.Invalid
    }

fun GalleryImageInterface.isValid(): Boolean = orientation.isValid

val GalleryImageInterface.square: Int
    get() = width * height
