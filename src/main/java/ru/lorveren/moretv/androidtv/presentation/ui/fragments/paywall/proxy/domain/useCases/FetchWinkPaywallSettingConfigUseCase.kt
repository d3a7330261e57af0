/*
 * Reads the remote "AndroidTVWinkPaywall" setting and parses its value into a WinkPaywallTVSetting
 * with the Gson passed in.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.useCases

import android.util.Log
import com.google.gson.Gson
import ru.lorveren.moretv.common.models.WinkPaywallTVSetting
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest

class FetchWinkPaywallSettingConfigUseCase {
    /**
     * Returns null when the read fails, when the value is not marked as JSON, when it is null or
     * empty, or when parsing throws.
     */
    suspend operator fun invoke(gson: Gson): WinkPaywallTVSetting? = SettingRiddlerRequest("AndroidTVWinkPaywall")
        .read()
        .getOrNull()
        ?.takeIf { it.isValueJson }
        ?.let { config ->
            val value = config.value
            // Parse errors are logged and yield null
            runCatching {
                if (!value.isNullOrEmpty()) gson.fromJson(value, WinkPaywallTVSetting::class.java) else null
            }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }
                .getOrNull()
        }
}
