/*
 * Holds one optional SirenAdRollV2 per roll slot, with Gson mapping each JSON key to its field; a
 * key missing from the JSON leaves that field null.
 */
package ru.lorveren.models

import com.google.gson.annotations.SerializedName

internal data class SirenAd(
    @SerializedName("preroll") val preRoll: SirenAdRollV2?,
    @SerializedName("midroll") val midRoll: SirenAdRollV2?,
    @SerializedName("prepauseroll") val prePauseRoll: SirenAdRollV2?,
    @SerializedName("pause_banner") val pauseBannerRoll: SirenAdRollV2?,
    @SerializedName("pauseroll") val pauseRoll: SirenAdRollV2?,
    @SerializedName("postroll") val postRoll: SirenAdRollV2?,
    @SerializedName("sponsorroll") val sponsorRoll: SirenAdRollV2?,
)
