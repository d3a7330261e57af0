/*
 * Holds the image variant lists for each format, and Empty has no format at all.
 */
package ru.lorveren.moretv.common.ui

data class GalleryCamel(
    val jpeg: List<GalleryImageInterfaceCamel>?,
    val png: List<GalleryImageInterfaceCamel>?,
    var svg: List<GalleryImageInterfaceCamel>?
) {
    companion object {
        val Empty = GalleryCamel(null, null, null)
    }
}
