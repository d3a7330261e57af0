package ru.lorveren.moretv.common.modules.support.models

/**
 * A named error-report interval setting and its value.
 */
data class ErrorReportIntervalConfig(
    val name: String,
    val value: Int
)
