/*
 * Closed set of file format names, listed in alphabetical order.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class ImageFormat {
    AVIF,
    JPEG,
    MPEG,
    PDF,
    PNG,
    SVG,
    WEBP;
}
