package ru.lorveren.moretv.common.ui

data class SvgGalleryImageCamel(
    override val aspectRatio: Double,

    override val url: String
): GalleryImageCommon {

    /**
     * Stays 0 outside this class; only aspectRatio sizes an SVG.
     */
    override var width: Int = 0
        private set

    override var height: Int = 0
        private set
}
