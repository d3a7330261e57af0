package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

/**
 * Call form of GalleryImageInterface.orientation in GalleryImageInterfaceKt.kt.
 */
fun GalleryImageInterface.getOrientation(): ImageOrientation = orientation
