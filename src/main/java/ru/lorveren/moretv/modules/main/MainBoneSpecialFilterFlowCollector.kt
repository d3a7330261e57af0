/*
 * Wraps the downstream collector of MainBoneSpecialFilterFlow and forwards each kept list
 * unchanged and in order. An empty list is dropped without any error.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Фильтрующий коллектор потока: пропускает только непустые списки
 */
internal class MainBoneSpecialFilterFlowCollector<T : List<*>>(
    val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
