/*
 * Names an event type and the settings key for its endpoint.
 */
package ru.lorveren.moretv.common.analytics.argus

class ArgusTarget(
    val type: String,
    val settingsEndpoint: String
)
