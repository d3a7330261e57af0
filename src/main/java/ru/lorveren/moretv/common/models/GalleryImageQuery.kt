/*
 * Each subclass is one criterion for picking a gallery image; Type matches any of several size
 * types.
 */
package ru.lorveren.moretv.common.models

sealed class GalleryImageQuery {
    class Size(val size: GalleryImage.Size) : GalleryImageQuery()
    class Width(val width: Int) : GalleryImageQuery()
    class Height(val height: Int) : GalleryImageQuery()
    class AspectRatio(val ratio: Float) : GalleryImageQuery()
    class Type(vararg val type: GalleryImage.Size.Type) : GalleryImageQuery()
}
