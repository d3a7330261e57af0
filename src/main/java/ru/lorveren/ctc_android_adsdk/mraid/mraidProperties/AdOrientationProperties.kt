/*
 * Declares an enum whose only constant is none.
 */
package ru.lorveren.ctc_android_adsdk.mraid.mraidProperties

enum class AdOrientationProperties {
    none
}
