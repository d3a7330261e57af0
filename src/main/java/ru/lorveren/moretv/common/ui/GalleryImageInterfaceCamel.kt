/*
 * Describes one image variant for GalleryCamel: its URL, pixel size and aspect ratio.
 */
package ru.lorveren.moretv.common.ui

interface GalleryImageInterfaceCamel {
    val url: String
    val width: Int
    val height: Int
    val aspectRatio: Double
}
