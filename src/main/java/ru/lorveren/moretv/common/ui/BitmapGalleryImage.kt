/*
 * Immutable value holding one gallery image's size, url and aspect ratio.
 */
package ru.lorveren.moretv.common.ui

data class BitmapGalleryImage(
    override val width: Int,
    override val height: Int,
    override val url: String,
    override val aspectRatio: Double
) : GalleryImageInterface
