/*
 * A parcelable SVG gallery image that stores only aspect ratio and URL, while width and height
 * always read as 0.
 */
package ru.lorveren.moretv.common.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class SvgGalleryImageCommon(
    override val aspectRatio: Double,
    override val url: String
) : GalleryImageCommon {
    override val width: Int
        get() = 0
    override val height: Int
        get() = 0
}
