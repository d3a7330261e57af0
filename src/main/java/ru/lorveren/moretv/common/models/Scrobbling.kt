/*
 * A data holder whose mandatoryPoints default to an empty list and whose serviceId may be null.
 */
package ru.lorveren.moretv.common.models

data class Scrobbling(
    val hostname: String,

    val period: Int,

    val mandatoryPoints: List<Int> = emptyList(),

    val serviceId: Int?
)
