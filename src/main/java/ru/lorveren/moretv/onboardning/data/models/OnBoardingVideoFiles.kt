/*
 * Per-device video file references whose property names match the JSON keys directly.
 */
package ru.lorveren.moretv.onboardning.data.models

data class OnBoardingVideoFiles(
    val mobile: String?,
    val tablet: String?,
    val tv: String?
)
