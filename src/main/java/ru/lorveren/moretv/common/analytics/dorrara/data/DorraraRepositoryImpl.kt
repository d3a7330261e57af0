/*
 * Fetches the counter settings from the API on first demand and keeps them in a field, so later
 * calls reuse that one result. getDorraraConfiguration triggers the load; getDorraraEvent only
 * reads what that load stored.
 */
package ru.lorveren.moretv.common.analytics.dorrara.data

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.lorveren.moretv.common.analytics.dorrara.data.remote.DorraraApiInterface
import ru.lorveren.moretv.common.analytics.dorrara.data.remote.response.DorraraCounterWatching
import ru.lorveren.moretv.common.analytics.dorrara.data.remote.response.DorraraCounterWatchingConfiguration
import ru.lorveren.moretv.common.analytics.dorrara.data.remote.response.DorraraCounterWatchingEvent
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraRepository

class DorraraRepositoryImpl(private val api: DorraraApiInterface) : DorraraRepository {

    /**
     * Null until a fetch succeeds; nothing ever clears it, so one fetched result serves this
     * instance for its whole life.
     */
    private var dorraraCash: DorraraCounterWatching? = null

    // Loads the counter settings once and keeps them for later calls
    private suspend fun getDorraraCounterWatching(): DorraraCounterWatching? {
        return coroutineScope {
            if (dorraraCash == null) {
                // The async is awaited at once, so this runs in sequence; if the call throws, the
                // cache stays null and the next call tries again.
                val dorraraCashDeferred = async {
                    api.getDorraraCounterWatching().dorraraCounterWatching
                }
                dorraraCash = dorraraCashDeferred.await()
            }
            dorraraCash
        }
    }

    override suspend fun getDorraraConfiguration(): DorraraCounterWatchingConfiguration {
        // A failed API call throws its own exception; this one is thrown only if the fetch
        // returned no counter object.
        return getDorraraCounterWatching()?.configuration ?: throw Exception("Dorrara configuration is null")
    }

    override suspend fun getDorraraEvent(): DorraraCounterWatchingEvent? {
        // Never calls the API: this stays null until getDorraraConfiguration has loaded a
        // result.
        return dorraraCash?.event
    }
}
