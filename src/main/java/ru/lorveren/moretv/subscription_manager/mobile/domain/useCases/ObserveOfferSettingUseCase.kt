/*
 * Maps each non-null emission of the stored riddler settings to the offer screen config, taken
 * from the first setting with the experiment key whose value is flagged as JSON and parsed with
 * the caller's Gson.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.subscription.modifiers.data.models.RiddlerOfferScreen

class ObserveOfferSettingUseCase constructor(
  private val preferencesStorageRepository: PreferencesStorageRepository
) {
	operator fun invoke(gson: Gson): Flow<RiddlerOfferScreen?> =
		preferencesStorageRepository.observeRiddlerSettings()
			.filterNotNull()
			.map { config ->
				config.firstOrNull { setting ->
					setting.name == SUBSCRIPTION_SETTING_KEY && setting.isValueJson == true
				}?.value?.let { json ->
					kotlin.runCatching {
						// Empty text, a missing setting and a parse error (logged, not thrown) all
						// emit null, so the flow keeps running.
						if (json.isEmpty()) return@runCatching null
						return@runCatching gson.fromJson(json, RiddlerOfferScreen::class.java)
					}.onFailure { error ->
						Log.e("#gson", "parseLikeObject: $json", error)
					}.getOrNull()
				}
			}

	private companion object {

		const val SUBSCRIPTION_SETTING_KEY = "DiscountOfferExperiment"
	}
}
