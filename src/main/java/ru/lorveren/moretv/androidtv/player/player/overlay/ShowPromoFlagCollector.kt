/*
 * Maps each value to its ShowPromoEvent show flag. The cast has no type check, so any other value
 * makes emit throw ClassCastException.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.common.eventbus.ShowPromoEvent

internal class ShowPromoFlagCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        collector.emit(
            value = (value as ShowPromoEvent).show
        )
    }
}
