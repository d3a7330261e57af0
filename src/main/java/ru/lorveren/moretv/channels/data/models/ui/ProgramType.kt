/*
 * Program types whose id is passed to the preview builder's setType.
 */
package ru.lorveren.moretv.channels.data.models.ui

import com.google.gson.annotations.SerializedName

enum class ProgramType(val id: Int) {
    @SerializedName("SERIES")
    SERIES(1),
    @SerializedName("MOVIE")
    MOVIE(0)
}
