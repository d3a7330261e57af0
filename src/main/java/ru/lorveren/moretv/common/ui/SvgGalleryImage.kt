/*
 * Describes a gallery image by aspect ratio and URL, with width and height that can be changed
 * later.
 */
package ru.lorveren.moretv.common.ui

class SvgGalleryImage(override val aspectRatio: Double,
                      override val url: String) : GalleryImageInterface {
    override var width: Int = 0
    override var height: Int = 0

    /**
     * Equality and hashCode use only aspectRatio and url, so images that differ only in width or
     * height count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SvgGalleryImage) return false

        // compareTo treats NaN as equal to NaN, and 0.0 as different from -0.0.
        if (aspectRatio.compareTo(other.aspectRatio) != 0) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = aspectRatio.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String = "SvgGalleryImage(aspectRatio=$aspectRatio, url=$url)"

}
