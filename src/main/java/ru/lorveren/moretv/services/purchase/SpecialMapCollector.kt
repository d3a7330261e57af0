package ru.lorveren.moretv.services.purchase

import android.util.Pair

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the second element of each pair downstream.
private class SpecialMapCollector<T>(val collector: FlowCollector<T>) : FlowCollector<Pair<*, T>> {
    /**
     * The first element is dropped unread, so its type stays a star projection.
     */
    override suspend fun emit(value: Pair<*, T>) = collector.emit(value.second)
}
