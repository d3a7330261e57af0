package ru.lorveren.moretv.common.services.sharedpreferences

import android.app.Application
import android.util.Log
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.parseLikeSettingConfig
import ru.lorveren.moretv.common.models.ButtonSubscribe
import ru.lorveren.moretv.common.models.SplashScreenSettings
import ru.lorveren.moretv.common.models.annotations.SettingName
import ru.lorveren.moretv.common.models.remote.SubscriptionOfferModifier
import ru.lorveren.moretv.common.models.remote.TrialWidgetOnMainScreen

class PreferencesStorageRepository private constructor(private val context: Application) : KoinComponent {

    companion object {
        private var instance: PreferencesStorageRepository? = null

        /**
         * Only the first call builds the instance, so later calls ignore their context argument
         * and get the same object.
         */
        fun getInstance(context: Application): PreferencesStorageRepository {
            return instance ?: PreferencesStorageRepository(context).also { instance = it }
        }
    }

    /* -------------------------------------------------------------------------
     * Shake Bubble logic
     * ---------------------------------------------------------------------- */

    suspend fun shouldShowShakeBubble(): Boolean? {
        // Reads a single snapshot of the store. An empty flow gives null, which fails the contains
        // check and yields null.
        val preferences = context._dataStore.data.firstOrNull()
        // Returns null rather than false when the flag was never stored, so callers can tell
        // "unset" apart from an explicit false.
        return if (preferences?.contains(PreferenceScheme.FIELD_EMOJI_SHAKE_SHOULD_SHOW) == true) {
            preferences[PreferenceScheme.FIELD_EMOJI_SHAKE_SHOULD_SHOW]
        } else null
    }

    suspend fun getShakeBubbleLastShown(): Long {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_EMOJI_SHAKE_LAST_SHOWN) == true) {
            preferences[PreferenceScheme.FIELD_EMOJI_SHAKE_LAST_SHOWN] ?: 0L
        } else {
            // A missing timestamp reads as 0, so any elapsed-time check against it treats the
            // bubble as never shown.
            0L
        }
    }

    suspend fun getTrialWidgetOnMainScreen(): TrialWidgetOnMainScreen? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN) == true) {
            val value = preferences[PreferenceScheme.FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN]
            // A parse failure is logged and turned into null. An empty or missing string gives
            // null without logging.
            val parsed = runCatching {
                if (!value.isNullOrEmpty()) gson.fromJson(value, TrialWidgetOnMainScreen::class.java) else null
            }
            parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $value", it) }
            parsed.getOrNull()
        } else {
            null
        }
    }

    suspend fun getSubscriptionModifier(): SubscriptionOfferModifier? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_OFFER_MODIFIER) == true) {
            val value = preferences[PreferenceScheme.FIELD_OFFER_MODIFIER]
            val parsed = runCatching {
                if (!value.isNullOrEmpty()) gson.fromJson(value, SubscriptionOfferModifier::class.java) else null
            }
            parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $value", it) }
            parsed.getOrNull()
        } else {
            null
        }
    }

    suspend fun getButtonSubscribe(): ButtonSubscribe? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS) == true) {
            val settingsString = preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
            val json = gson.parseLikeSettingConfig(settingsString)
            // Takes the first entry with this name from the stored setting list. If there is no
            // list or no such entry, the result is null.
            val valueString = json?.firstOrNull { it.name == "app.buttonSubscribeOnMainScreen" }?.value
            val parsed = runCatching {
                if (!valueString.isNullOrEmpty()) gson.fromJson(valueString, ButtonSubscribe::class.java) else null
            }
            parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $valueString", it) }
            parsed.getOrNull()
        } else null
    }

    suspend fun getSplashScreenSettings(): SplashScreenSettings? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS) == true) {
            val settingsString = preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
            val json = gson.parseLikeSettingConfig(settingsString)
            val valueString = json?.firstOrNull { it.name == "splashScreen" }?.value
            val parsed = runCatching {
                if (!valueString.isNullOrEmpty()) gson.fromJson(valueString, SplashScreenSettings::class.java) else null
            }
            parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $valueString", it) }
            parsed.getOrNull()
        } else null
    }

    /**
     * Returns the raw string value with no parsing. If several entries share the name, the first
     * one wins.
     */
    suspend fun getRiddlerSetting(@SettingName name: String): String? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS) == true) {
            val settingsString = preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
            val json = gson.parseLikeSettingConfig(settingsString)
            json?.firstOrNull { it.name == name }?.value
        } else null
    }
}
