package ru.lorveren.moretv.common.modules.support.models

/**
 * Named setting whose value configures the seasonal design.
 */
data class NyConfig(
    val name: String,
    val value: NyConfigValue
)
