package ru.lorveren.moretv.common.services.sharedpreferences

import android.app.Application
import android.util.Log
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.parseLikeSettingConfig
import ru.lorveren.moretv.common.models.CancelAutoRenewSubscriptionModifiersSetting
import ru.lorveren.moretv.common.models.TVWinkInfoFromMenuScreenSetting
import ru.lorveren.moretv.common.models.TVWinkInfoFromProfileScreenSetting
import ru.lorveren.moretv.common.models.WinkFooterSettings
import ru.lorveren.moretv.common.models.WinkInfoCancelSubscriptionSetting

// Reads onboarding data and the remotely configured settings objects from the preferences store.
class PreferencesStorageRepository private constructor(private val context: Application) : KoinComponent {

    /**
     * Later calls return the first instance and ignore the context passed in.
     */
    companion object {
        fun getInstance(context: Application): PreferencesStorageRepository =
            instance ?: PreferencesStorageRepository(context).also { instance = it }
    }

    suspend fun getOnBoardingData(): String? {
        // Reads a single snapshot of the store rather than observing it, so null comes back when
        // the flow ends without emitting or the key is absent.
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_FINAL_ONBOARDING)) {
                preferences[PreferenceScheme.FIELD_FINAL_ONBOARDING]
            } else {
                null
            }
        }
    }

    /**
     * Returns null when the store has no settings field, no entry of this name, or a value Gson
     * cannot read.
     */
    suspend fun getWinkFooterSettings(): WinkFooterSettings? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                // The whole settings list is parsed again on every call; find keeps the first
                // entry named AndroidTVFromRegistrationToWink, so a later entry with the same name
                // is never used.
                val settings = parseLikeSettingConfig(
                    gson,
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )
                    ?.find { it.name == "AndroidTVFromRegistrationToWink" }?.value

                // A missing or empty value returns null without calling Gson, and a parse failure
                // is logged with the raw value and also becomes null, so callers never see the
                // exception.
                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, WinkFooterSettings::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }
                    .getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Same lookup as getWinkFooterSettings, keyed by AndroidTVWinkPromoOnProfile.
     */
    suspend fun getTVWinkOnProfileScreen(): TVWinkInfoFromProfileScreenSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val settings = parseLikeSettingConfig(
                    gson,
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )
                    ?.find { it.name == "AndroidTVWinkPromoOnProfile" }?.value

                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, TVWinkInfoFromProfileScreenSetting::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }.getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Same lookup as getWinkFooterSettings, keyed by modifiersBeforeCancelAutoRenewSubscription.
     */
    suspend fun getCancelSubscriptionModifiers(): CancelAutoRenewSubscriptionModifiersSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val settings = parseLikeSettingConfig(
                    gson,
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )?.find {
                    it.name == "modifiersBeforeCancelAutoRenewSubscription"
                }?.value

                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, CancelAutoRenewSubscriptionModifiersSetting::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }
                    .getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Same lookup as getWinkFooterSettings, keyed by winkMenuBar.
     */
    suspend fun getTVWinkOnMenuScreen(): TVWinkInfoFromMenuScreenSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val settings = parseLikeSettingConfig(
                    gson,
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )
                    ?.find { it.name == "winkMenuBar" }?.value

                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, TVWinkInfoFromMenuScreenSetting::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }
                    .getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Same lookup as getWinkFooterSettings, keyed by winkSubscriptionCancel.
     */
    suspend fun getWinkInfoCancelSubscription(): WinkInfoCancelSubscriptionSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val settings = parseLikeSettingConfig(
                    gson,
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )
                    ?.find { it.name == "winkSubscriptionCancel" }?.value

                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, WinkInfoCancelSubscriptionSetting::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }
                    .getOrNull()
            } else {
                null
            }
        }
    }

}
