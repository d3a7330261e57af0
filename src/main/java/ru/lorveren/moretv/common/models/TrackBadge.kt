/*
 * Watch states a track badge can show: unwatched, started or watched.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

enum class TrackBadge {
    UNWATCHED, @SerializedName("STARTED") STARTED, @SerializedName("WATCHED") WATCHED,
}
