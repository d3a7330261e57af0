/*
 * Shape categories without Square; isValid is false only for Invalid.
 */
package ru.lorveren.moretv.common.ui

enum class ImageOrientationCamel {
    Vertical,
    Horizontal,
    Invalid;

    val isValid: Boolean
        get() = this != Invalid
}
