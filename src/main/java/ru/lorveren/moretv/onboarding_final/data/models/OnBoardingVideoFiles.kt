/*
 * Holds optional per-device video entries for mobile, tablet and TV.
 */
package ru.lorveren.moretv.onboarding_final.data.models

data class OnBoardingVideoFiles(
    val mobile: String?,
    val tablet: String?,
    val tv: String?
)
