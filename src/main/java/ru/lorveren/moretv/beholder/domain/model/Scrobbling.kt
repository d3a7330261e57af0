/*
 * Config returned by getScrobblingConfig; mandatoryPoints defaults to an empty list.
 */
package ru.lorveren.moretv.beholder.domain.model

import com.google.gson.annotations.SerializedName

data class Scrobbling(
    val period: Int,
    @SerializedName("mandatory_points")
    val mandatoryPoints: List<Int> = listOf(),
    val send: ScrobblingSend
)
