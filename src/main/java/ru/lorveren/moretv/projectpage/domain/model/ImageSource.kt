/*
 * Image reference with an aspect ratio; height and width default to zero when not given.
 */
package ru.lorveren.moretv.projectpage.domain.model

data class ImageSource(
    val aspectRatio: Double,
    val height: Int = 0,
    val width: Int = 0,
    val url: String,
)
