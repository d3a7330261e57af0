package ru.lorveren.moretv.common.models

/**
 * The audience-measurement heartbeat: a link template and the parameters to fill into it.
 */
data class HeartBeatTns(
    val link: String,
    val params: List<HeartBeatTnsParams>
)
