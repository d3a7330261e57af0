/*
 * Adapts a flow of pairs into a flow of their second elements: collecting it collects the source
 * and re-emits each pair's second value, dropping the first, to the downstream collector.
 */
package ru.lorveren.moretv.services.purchase

import android.util.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SpecialMapFlow<T>(val sourceFlow: Flow<Pair<*, T>>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = sourceFlow.collect(object : FlowCollector<Pair<*, T>> {
        override suspend fun emit(value: Pair<*, T>) = collector.emit(value.second)
    })
}
