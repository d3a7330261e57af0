package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.purchase_api.models.TariffModifier

/**
 * Поток, из которого отброшены пустые списки: непустые списки эмитятся как есть
 */
internal class MainBoneSpecialFilterFlow(private val upstream: Flow<List<TariffModifier>>) :
    Flow<List<TariffModifier>> {
    /**
     * Every call collects upstream anew and wraps the given collector, so the filtering applies to
     * each collection.
     */
    override suspend fun collect(collector: FlowCollector<List<TariffModifier>>) {
        upstream.collect(MainBoneSpecialFilterFlowCollector(collector))
    }
}
