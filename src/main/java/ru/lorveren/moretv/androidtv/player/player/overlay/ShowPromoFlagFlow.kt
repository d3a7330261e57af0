/*
 * Turns an untyped stream into Boolean show flags by collecting upstream through
 * ShowPromoFlagCollector, so upstream must emit only ShowPromoEvent, for example after
 * ofShowPromoEventType.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<Any>.ofShowPromoFlagType(): Flow<Boolean> =
    ShowPromoFlagFlow(this)

private class ShowPromoFlagFlow(
    private val upstream: Flow<Any>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowPromoFlagCollector(collector))
    }
}
