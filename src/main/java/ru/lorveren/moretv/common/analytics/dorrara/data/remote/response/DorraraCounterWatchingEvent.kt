/*
 * Holds the event fields that getDorraraEvent reads from the cached response.
 */
package ru.lorveren.moretv.common.analytics.dorrara.data.remote.response

data class DorraraCounterWatchingEvent(
    val type: Int,
    val idc: Int,
    val idlc: String,
    val fts: String,
    val view: String,
    val ver: Int
)
