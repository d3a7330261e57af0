/*
 * Turns each list of settings from the upstream flow into one emission, parsing the chosen JSON
 * value with the view model's Gson instance and logging parse failures instead of throwing them.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.subscription_manager.api.models.RiddlerOfferScreen

/**
 * Maps the riddler settings to the discount offer screen; emits null when the
 * setting is missing, empty or cannot be parsed.
 */
class RiddlerOfferScreenFlow(
    private val source: Flow<List<SettingConfig>>,
    private val viewModel: SubscriptionManagerViewModel
) : Flow<RiddlerOfferScreen?> {
    override suspend fun collect(collector: FlowCollector<RiddlerOfferScreen?>) {
        source.collect { settings ->
            val config: SettingConfig? =
                settings.firstOrNull { it.name == "DiscountOfferExperiment" && it.isValueJson }
            val json = config?.value
            val result =
                runCatching {

                    if (json.isNullOrEmpty()) {
                        // This is a successful null result, so a missing value is not logged.
                        return@runCatching null
                    }

                    viewModel.gson.fromJson(json, RiddlerOfferScreen::class.java)
                }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                Log.e("#gson", "parseLikeObject: $json", exception)
            }
            // A failed parse also emits null, so a bad value replaces any earlier screen instead
            // of keeping it.
            collector.emit(result.getOrNull())
        }
    }
}
