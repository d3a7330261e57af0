/*
 * Passes on values that are ShowPromoEvent and ignores every other type, because the when has no
 * other branch.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.common.eventbus.ShowPromoEvent

internal class ShowPromoEventFlowCollector(
    private val collector: FlowCollector<ShowPromoEvent>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is ShowPromoEvent -> collector.emit(value)
        }
    }
}
