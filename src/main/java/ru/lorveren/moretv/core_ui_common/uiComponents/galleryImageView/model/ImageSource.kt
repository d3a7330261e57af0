/*
 * Holds an image URL with its aspect ratio; width and height default to 0.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

data class ImageSource(
    val aspectRatio: Double,
    val height: Int = 0,
    val width: Int = 0,
    val url: String,
)
