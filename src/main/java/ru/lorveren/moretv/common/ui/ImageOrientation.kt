/*
 * Image shape categories; isValid is false only for Invalid.
 */
package ru.lorveren.moretv.common.ui

enum class ImageOrientation {
    Vertical,
    Horizontal,
    Square,
    Invalid;

    val isValid: Boolean
        get() = this != Invalid
}
