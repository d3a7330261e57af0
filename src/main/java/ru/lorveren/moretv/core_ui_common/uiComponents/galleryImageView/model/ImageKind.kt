/*
 * Names three image kinds as enum constants: Bitmap, Svg, Unsupported.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

enum class ImageKind {
    Bitmap,
    Svg,
    Unsupported
}
