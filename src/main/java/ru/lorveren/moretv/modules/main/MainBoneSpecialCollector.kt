/*
 * Maps each settings list from upstream into an optional offer-screen model parsed with the bone's
 * Gson. Each upstream emission yields exactly one downstream emission, which may be null.
 */
package ru.lorveren.moretv.modules.main

import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.subscription.modifiers.data.models.RiddlerOfferScreen

class MainBoneSpecialCollector constructor(
    private val collector: FlowCollector<RiddlerOfferScreen?>,
    private val bone: MainBone
) : FlowCollector<List<SettingConfig>?> {
    override suspend fun emit(value: List<SettingConfig>?) {
        // Only the first matching config counts, and it must be flagged as JSON.
        val toParse = value?.find { config ->
            config.name == "DiscountOfferExperiment" && config.isValueJson
        }
        val gson: Gson = bone.gson
        val json = toParse?.value
        // A missing, empty or malformed value yields null instead of failing the flow
        val model = runCatching {
            if (!json.isNullOrEmpty()) gson.fromJson(json, RiddlerOfferScreen::class.java) else null
        }.onFailure { e ->
            Log.e("#gson", "parseLikeObject: $json", e)
        }.getOrNull()
        // A null list or a missing config also emits null.
        collector.emit(model)
    }
}
