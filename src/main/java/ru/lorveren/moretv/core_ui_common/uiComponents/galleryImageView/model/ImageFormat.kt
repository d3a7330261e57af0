/*
 * Names seven image formats as enum constants, in alphabetical order.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

enum class ImageFormat {
    AVIF,
    JPEG,
    MPEG,
    PDF,
    PNG,
    SVG,
    WEBP
}
