/*
 * Gson model of one channel; every field is nullable because the JSON may omit it.
 */
package ru.lorveren.moretv.channels.data.models.remote

import com.google.gson.annotations.SerializedName

data class ChannelDto(
    val description: String?,
    @SerializedName("display_name")
    val displayName: String?,
    val id: Int?,
    val program: List<ProgramDto>?
)
