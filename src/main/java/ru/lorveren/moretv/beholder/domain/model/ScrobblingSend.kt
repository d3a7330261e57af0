/*
 * Send settings nested in the config, with an empty track type list by default.
 */
package ru.lorveren.moretv.beholder.domain.model

import com.google.gson.annotations.SerializedName

data class ScrobblingSend(
    @SerializedName("track_types")
    val trackTypes: List<String> = listOf()
)
