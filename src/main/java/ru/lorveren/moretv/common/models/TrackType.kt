/*
 * Track kinds as JSON values; Gson writes each constant in upper case and, when reading, also
 * accepts its lower-case spelling.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

/**
 * Тип трека.
 */
enum class TrackType {
    @SerializedName(value = "NORMAL", alternate = ["normal"])
    NORMAL,

    @SerializedName(value = "PROMO", alternate = ["promo"])
    PROMO,

    @SerializedName(value = "TRAILER", alternate = ["trailer"])
    TRAILER,

    @SerializedName(value = "ANNOUNCE", alternate = ["announce"])
    ANNOUNCE,

    @SerializedName(value = "PREVIEW", alternate = ["preview"])
    PREVIEW,
}
