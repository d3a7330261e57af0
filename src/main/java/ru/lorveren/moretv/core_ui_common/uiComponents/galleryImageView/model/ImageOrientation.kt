/*
 * Orientation categories, each with a fixed aspect ratio; every constant except Invalid counts as
 * valid.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

enum class ImageOrientation(val aspectRatio: Float) {
    Vertical(0.7f),
    Horizontal(1.79f),
    Square(1f),
    Invalid(0f);

    val isValid: Boolean get() = this != Invalid
}
