/*
 * Holds the three Sentry settings that SentryConfigKodable reads from JSON; every field is
 * non-null.
 */
package ru.lorveren.moretv.common.modules.support.models

class SentryConfig(
    val enabled: Boolean,
    val sampleRate: Double,
    val tracesSampleRate: Double,
)
