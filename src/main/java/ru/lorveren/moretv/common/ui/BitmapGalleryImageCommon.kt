/*
 * Holds one bitmap gallery image's width, height, URL and aspect ratio as a parcelable value.
 */
package ru.lorveren.moretv.common.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class BitmapGalleryImageCommon(
    override val width: Int,
    override val height: Int,
    override val url: String,
    override val aspectRatio: Double
) : GalleryImageCommon
