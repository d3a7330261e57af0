package ru.lorveren.moretv.common.ui

import android.os.Parcelable

/**
 * Image variant used by GalleryImageView.Values: a URL plus its pixel size and aspect ratio.
 * Parcelable, as the @Parcelize Gallery that holds the variants needs.
 */
interface GalleryImageCommon : Parcelable {
    val url: String
    val width: Int
    val height: Int
    val aspectRatio: Double
}
