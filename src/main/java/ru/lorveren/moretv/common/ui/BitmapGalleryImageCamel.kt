/*
 * Gallery image value holding width, height, url and aspect ratio.
 */
package ru.lorveren.moretv.common.ui

data class BitmapGalleryImageCamel(
    override val width: Int,
    override val height: Int,
    override val url: String,
    override val aspectRatio: Double
) : GalleryImageInterfaceCamel
