/*
 * Contract for gallery images exposing width, height, url and aspect ratio.
 */
package ru.lorveren.moretv.common.ui

interface GalleryImageInterface {
    val width: Int
    val height: Int
    val url: String
    val aspectRatio: Double
}
