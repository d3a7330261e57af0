package ru.lorveren.moretv.common.services.sharedpreferences

import android.app.Application
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.parseLikeSettingConfig
import ru.lorveren.moretv.common.models.WinkShelfSetting
import ru.lorveren.moretv.common.models.remote.AvodWidgetOnCoverView
import ru.lorveren.moretv.common.models.remote.PaymentInAppNotification
import ru.lorveren.moretv.common.models.remote.SubscriptionNotificationWidget
import ru.lorveren.moretv.common.models.remote.SubscriptionOfferModifier
import ru.lorveren.moretv.common.models.remote.TrialWidgetOnMainScreen
import ru.lorveren.moretv.common.models.remote.WheelOfFortune
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_AVOD_WIDGET_ON_COVER_VIEW
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_ENABLE_ERROR_RESPONSE
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_HIDE_ENABLE_SUBSCRIPTION_NOTIFICATION_VIEW
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_HIDE_OFFER_MODIFIER
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_OFFER_MODIFIER
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_PAYMENT_IN_APP_NOTIFICATION
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_RIDDLER_SETTINGS
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_SHOW_EMAIL_NOTIFICATION_BADGE
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_WHEEL_OF_FORTUNE

class PreferencesStorageRepository private constructor(
    private val context: Application
) : KoinComponent {

    companion object {
        private var instance: PreferencesStorageRepository? = null

        /**
         * The first call fixes the stored Application; the context passed to later calls is
         * ignored and the cached instance is returned.
         */
        fun getInstance(context: Application): PreferencesStorageRepository {
            return instance ?:
            PreferencesStorageRepository(context).apply {
                instance = this
            }
        }
    }

    suspend fun getPaymentInAppNotification(): PaymentInAppNotification? {
        // Reads one snapshot with firstOrNull, so the result is null when the data flow ends
        // without emitting or the key is absent.
        return context._dataStore.data.firstOrNull()?.let {
            if (it.contains(FIELD_PAYMENT_IN_APP_NOTIFICATION)) {
                val json = it[FIELD_PAYMENT_IN_APP_NOTIFICATION]
                // Empty or unparsable JSON yields null
                runCatching {
                    // Gson throws on malformed JSON; runCatching logs it and turns it into null
                    // instead of failing the caller.
                    if (!json.isNullOrEmpty()) gson.fromJson(json, PaymentInAppNotification::class.java) else null
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $json", e) }.getOrNull()
            } else null
        }
    }

    /**
     * Absent key and missing snapshot both read as false, so callers cannot tell "never saved"
     * from "saved false".
     */
    suspend fun isPaymentInAppNotificationShow(): Boolean {
        return context._dataStore.data.firstOrNull()?.let {
            if (it.contains(FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW)) {
                it[FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW] ?: false
            } else null
        } ?: false
    }

    suspend fun getWinkShelfSetting(): WinkShelfSetting? {
        return context._dataStore.data.firstOrNull()?.let {
            if (it.contains(FIELD_RIDDLER_SETTINGS)) {
                // The list is the same JSON written by saveSettingConfigs and read by
                // observeRiddlerSettings.
                val settings = gson.parseLikeSettingConfig(it[FIELD_RIDDLER_SETTINGS])
                // Takes the first "winkShelf" entry flagged as JSON; a matching entry whose value
                // is not JSON is skipped, not parsed.
                settings?.find { setting -> setting.name == "winkShelf" && setting.isValueJson }
                    ?.value?.let { settingString ->
                        runCatching {
                            if (settingString.isNotEmpty()) gson.fromJson(settingString, WinkShelfSetting::class.java) else null
                        }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settingString", e) }.getOrNull()
                    }
            } else null
        }
    }

    suspend fun saveWheelOfFortune(value: WheelOfFortune?) {
        saveObject(FIELD_WHEEL_OF_FORTUNE, value)
    }

    /**
     * This key also backs getWinkShelfSetting, so changing the list shape affects both readers.
     */
    suspend fun saveSettingConfigs(list: List<SettingConfig>?) {
        saveObject(FIELD_RIDDLER_SETTINGS, list)
    }

    suspend fun saveSubscriptionNotificationWidget(value: SubscriptionNotificationWidget?) {
        saveObject(FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET, value)
    }

    suspend fun saveAvodWidgetOnCoverView(value: AvodWidgetOnCoverView?) {
        saveObject(FIELD_AVOD_WIDGET_ON_COVER_VIEW, value)
    }

    suspend fun savePaymentInAppNotification(value: PaymentInAppNotification?) {
        saveObject(FIELD_PAYMENT_IN_APP_NOTIFICATION, value)
    }

    /**
     * Stored apart from the notification object, so saving one never changes the other.
     */
    suspend fun savePaymentInAppNotificationShow(value: Boolean) {
        savePrimitive(FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW, value)
    }

    suspend fun saveShowAvodWidget(value: Boolean) {
        savePrimitive(FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW, value)
    }

    /**
     * filterNotNull drops snapshots where the key is absent, so collectors see nothing until a
     * value exists. Removing the key later emits nothing.
     */
    fun <T> observeFieldPrimitive(preferenceKey: Preferences.Key<T>): Flow<T> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[preferenceKey] }
            .filterNotNull()
            .distinctUntilChanged()
    }

    /**
     * Unlike observeFieldPrimitive, an absent key maps to 0L, so removing the value emits 0.
     */
    fun observeShowEmailNotificationBadge(): Flow<Long> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[FIELD_SHOW_EMAIL_NOTIFICATION_BADGE] ?: 0L }
            .distinctUntilChanged()
    }

    fun observeEnableErrorResponse(): Flow<Boolean> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[FIELD_ENABLE_ERROR_RESPONSE] ?: false }
            .distinctUntilChanged()
    }

    fun observeHideEnableSubscriptionNotificationView(): Flow<Boolean> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[FIELD_HIDE_ENABLE_SUBSCRIPTION_NOTIFICATION_VIEW] ?: false }
            .distinctUntilChanged()
    }

    fun observeTrialWidgetOnMainScreen(): Flow<TrialWidgetOnMainScreen?> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                preferences[FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN]?.let {
                    runCatching {
                        // Blank or malformed JSON emits null rather than ending the flow.
                        if (it.isNotEmpty()) gson.fromJson(it, TrialWidgetOnMainScreen::class.java) else null
                    }.onFailure { e -> Log.e("#gson", "parseLikeObject: $it", e) }.getOrNull()
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Only modifierId is emitted, so edits to other fields of the stored modifier do not re-emit.
     */
    fun observeOfferModifierId(): Flow<Int?> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                val json = preferences[FIELD_OFFER_MODIFIER]
                runCatching {
                    // Null covers an absent key, blank JSON, a parse failure, and a null data or
                    // modifierId.
                    if (!json.isNullOrEmpty()) gson.fromJson(json, SubscriptionOfferModifier::class.java) else null
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $json", e) }.getOrNull()?.data?.modifierId
            }
            .distinctUntilChanged()
    }

    fun observeHideOfferModifier(): Flow<Boolean> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[FIELD_HIDE_OFFER_MODIFIER] ?: false }
            .distinctUntilChanged()
    }

    fun observeRiddlerSettings(): Flow<List<SettingConfig>?> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                gson.parseLikeSettingConfig(preferences[FIELD_RIDDLER_SETTINGS])
            }
            .distinctUntilChanged()
    }
}
