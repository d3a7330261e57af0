/*
 * Lists the ad roll kinds; each SerializedName is the JSON string Gson matches when reading a
 * RollType, such as an adv point's type.
 */
package ru.lorveren.models

import com.google.gson.annotations.SerializedName

internal enum class RollType {
    @SerializedName("preroll")
    preroll,
    @SerializedName("midroll")
    midroll,
    @SerializedName("prepauseroll")
    prepauseroll,
    @SerializedName("pause_banner")
    pause_banner,
    @SerializedName("pauseroll")
    pauseroll,
    @SerializedName("postroll")
    postroll,
    @SerializedName("sponsorroll")
    sponsorroll
}
