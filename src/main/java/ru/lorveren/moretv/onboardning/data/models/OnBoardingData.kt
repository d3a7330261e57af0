/*
 * Gson model of the onboarding configuration, where @SerializedName maps snake_case JSON keys to
 * these properties. Every field is nullable, and Gson leaves a key missing from the JSON as null.
 */
package ru.lorveren.moretv.onboardning.data.models

import com.google.gson.annotations.SerializedName

data class OnBoardingData(
    @SerializedName("wink_button_text")
    val winkText: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("title_text")
    val titleText: String?,
    @SerializedName("video_active")
    val videoActive: Boolean?,
    @SerializedName("wink_landing_url")
    val winkLandingUrl: String?,
    @SerializedName("base_url")
    val baseUrl: String?,
    @SerializedName("video_files")
    val videoFiles: OnBoardingVideoFiles?
)
