/*
 * Gson model of the top-level payload: channel list plus refresh_period string.
 */
package ru.lorveren.moretv.channels.data.models.remote

import com.google.gson.annotations.SerializedName

data class ChannelResponse(
    val channels: List<ChannelDto>?,
    @SerializedName("refresh_period")
    val refreshPeriod: String?
)
