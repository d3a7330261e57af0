/*
 * Shared Parcelable contract for gallery images: pixel size, URL and aspect ratio.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

import android.os.Parcelable

interface GalleryImageInterface : Parcelable {
    val width: Int
    val height: Int
    val url: String
    val aspectRatio: Double
}
