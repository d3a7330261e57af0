package ru.lorveren.moretv.common.ui

/**
 * Image variant used by GalleryImageView.Values: a URL plus its pixel size and aspect ratio.
 */
interface GalleryImageCommon {
    val url: String
    val width: Int
    val height: Int
    val aspectRatio: Double
}
