package ru.lorveren.moretv.common.models

/**
 * One named heartbeat parameter; the value may be absent.
 */
data class HeartBeatTnsParams(
    val key: String,
    val value: String?
)
