/*
 * Marks a type that exposes a list of gallery images.
 */
package ru.lorveren.moretv.common.models

interface WithGallery {
    val gallery: List<GalleryImage>
}
