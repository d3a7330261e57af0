package ru.lorveren.moretv.channels.data.models

import com.google.gson.annotations.SerializedName

// Values match the TV provider's preview-program aspect ratio codes
enum class PosterAspectRatio(val aspectRatio: Int) {
    /**
     * Gson matches the JSON string; aspectRatio carries the separate numeric code.
     */
    @SerializedName("16by9")
    HORIZONTAL(0),
    @SerializedName("4by3")
    VERTICAL(2)
}
