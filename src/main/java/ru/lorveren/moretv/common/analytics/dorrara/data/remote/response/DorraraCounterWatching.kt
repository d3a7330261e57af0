/*
 * Pairs the configuration with the event from one response.
 */
package ru.lorveren.moretv.common.analytics.dorrara.data.remote.response

data class DorraraCounterWatching(
    val configuration: DorraraCounterWatchingConfiguration,
    val event: DorraraCounterWatchingEvent
)
