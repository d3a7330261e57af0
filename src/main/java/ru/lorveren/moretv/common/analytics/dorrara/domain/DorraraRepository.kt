/*
 * Domain contract that supplies the counter configuration and the per-event fields, both loaded in
 * suspending calls.
 */
package ru.lorveren.moretv.common.analytics.dorrara.domain

import ru.lorveren.moretv.common.analytics.dorrara.data.remote.response.DorraraCounterWatchingConfiguration
import ru.lorveren.moretv.common.analytics.dorrara.data.remote.response.DorraraCounterWatchingEvent

interface DorraraRepository {
    suspend fun getDorraraConfiguration(): DorraraCounterWatchingConfiguration

    /**
     * A null result means no event is built.
     */
    suspend fun getDorraraEvent(): DorraraCounterWatchingEvent?
}
