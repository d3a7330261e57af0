/*
 * Wraps another FlowCollector and drops values before they reach it; BaseTvOverlayFilteredFlow
 * uses it to filter Boolean flows.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlinx.coroutines.flow.FlowCollector

class BaseTvOverlayFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    // Passes on only true values.
    override suspend fun emit(value: T) {
        // A non-Boolean value throws ClassCastException here.
        value as Boolean
        if (value) {
            collector.emit(value)
        }
    }
}
