package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the true values of the source flow.
class TrueOnlyFlow(private val source: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // False values are dropped; the source's completion and exceptions pass through unchanged.
        source.collect { boolean ->
            if (boolean) collector.emit(boolean)
        }
    }
    
}
