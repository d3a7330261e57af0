/*
 * Narrows an untyped event stream to ShowPromoEvent. Collection goes to upstream through
 * ShowPromoEventFlowCollector, which filters by type, so a stream of mixed events yields only
 * promo events.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.common.eventbus.ShowPromoEvent

internal fun Flow<Any>.ofShowPromoEventType(): Flow<ShowPromoEvent> =
    ShowPromoEventFlow(this)

private class ShowPromoEventFlow(
    private val upstream: Flow<Any>
) : Flow<ShowPromoEvent> {
    override suspend fun collect(collector: FlowCollector<ShowPromoEvent>) {
        upstream.collect(ShowPromoEventFlowCollector(collector))
    }
}
