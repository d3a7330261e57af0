/*
 * Adapts a settings flow into an offer-screen flow without buffering.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.subscription.modifiers.data.models.RiddlerOfferScreen

class MainBoneSpecialFlow constructor(
    private val source: Flow<List<SettingConfig>?>,
    private val bone: MainBone
) : Flow<RiddlerOfferScreen?> {
    override suspend fun collect(collector: FlowCollector<RiddlerOfferScreen?>) {
        // Each collect wraps the caller's collector and re-collects the source, so parsing repeats
        // per collector.
        source.collect(MainBoneSpecialCollector(collector, bone))
    }
}
