/*
 * Parcelable SVG gallery image carrying aspect ratio and URL; width and height stay zero and are
 * not written to the parcel.
 */
package ru.lorveren.moretv.common.ui

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SvgGalleryImageCamel(
    override val aspectRatio: Double,

    override val url: String
): GalleryImageCommon {

    @IgnoredOnParcel
    override var width: Int = 0
        private set

    @IgnoredOnParcel
    override var height: Int = 0
        private set
}
