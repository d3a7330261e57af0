package ru.lorveren.moretv.common.modules.support.models

/**
 * Named setting with the support contacts.
 */
data class SupportConfig(
    val name: String,
    val value: SupportConfigValue
)
