/*
 * Holds the host and active flag that SettingsResponseKodable decodes from JSON.
 */
package ru.lorveren.moretv.common.analytics.argus

class SettingsResponse(
    val host: String,
    val active: Boolean
)
