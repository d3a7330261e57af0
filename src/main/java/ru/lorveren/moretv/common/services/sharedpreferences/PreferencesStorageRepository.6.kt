package ru.lorveren.moretv.common.services.sharedpreferences

import android.app.Application
import android.util.Log
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.parseLikeSettingConfig
import ru.lorveren.moretv.common.models.NotificationWidgetRestoreSubscriptionSetting
import ru.lorveren.moretv.common.models.WinkPaywallSetting
import ru.lorveren.moretv.common.models.remote.AvodWidgetOnCoverView
import ru.lorveren.moretv.common.models.remote.SubscriptionNotificationWidget

/**
 * Process-wide single instance; every getter reads one snapshot of the data store and never
 * writes.
 */
class PreferencesStorageRepository private constructor(private val context: Application) : KoinComponent {

    companion object {
        private var instance: PreferencesStorageRepository? = null
        /**
         * Only the first call's Application is kept; contexts passed on later calls are ignored.
         */
        fun getInstance(context: Application): PreferencesStorageRepository {
            return instance ?: PreferencesStorageRepository(context).also { instance = it }
        }
    }
    /**
     * Null when the settings key is absent, no entry is named "AndroidWinkPaywall", its value is
     * empty, or the JSON fails to parse.
     */
    suspend fun getWinkPaywallSetting(): WinkPaywallSetting? =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val value = gson.parseLikeSettingConfig(preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                    ?.firstOrNull {
                        // If several entries share this name, the first in list order wins.
                        it.name == "AndroidWinkPaywall"
                    }?.value
                // Empty or missing values yield null; parse failures are logged and yield null
                runCatching {
                    if (!value.isNullOrEmpty()) gson.fromJson(value, WinkPaywallSetting::class.java) else null
                }.onFailure {
                    Log.e("#gson", "parseLikeObject: $value", it)
                }.getOrNull()
            } else {
                null
            }
        }

    /**
     * toBoolean() is true only for "true" in any letter case, so "1", "yes" or a missing entry all
     * give false.
     */
    suspend fun canShowLongTariffs(): Boolean =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                gson.parseLikeSettingConfig(preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                    ?.firstOrNull {
                        it.name == "app.buttonShowLongTermTariffs"
                    }?.value?.toBoolean()
            } else {
                null
            }
        } ?: false

    /**
     * Same lookup as the paywall setting, for the entry named
     * "NotificationWidgetRestoreSubscription"; null on any miss or parse failure.
     */
    suspend fun getNotificationWidgetRestoreSubscriptionSetting(): NotificationWidgetRestoreSubscriptionSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val value = gson.parseLikeSettingConfig(preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                    ?.firstOrNull {
                        it.name == "NotificationWidgetRestoreSubscription"
                    }?.value
                runCatching {
                    if (!value.isNullOrEmpty()) {
                        gson.fromJson(value, NotificationWidgetRestoreSubscriptionSetting::class.java)
                    } else {
                        null
                    }
                }.onFailure {
                    Log.e("#gson", "parseLikeObject: $value", it)
                }.getOrNull()
            } else {
                null
            }
        }
    }

    suspend fun getSubscriptionNotificationWidget(): SubscriptionNotificationWidget? =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET)) {
                // This object is stored as raw JSON under its own key, not as an entry in the
                // settings list.
                val value = preferences[PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET]
                runCatching {
                    if (!value.isNullOrEmpty()) gson.fromJson(value, SubscriptionNotificationWidget::class.java) else null
                }.onFailure {
                    Log.e("#gson", "parseLikeObject: $value", it)
                }.getOrNull()
            } else {
                null
            }
        }

    suspend fun getAvodWidgetOnCoverView(): AvodWidgetOnCoverView? =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_AVOD_WIDGET_ON_COVER_VIEW)) {
                // Raw JSON under its own key; empty or unparsable values give null.
                val value = preferences[PreferenceScheme.FIELD_AVOD_WIDGET_ON_COVER_VIEW]
                runCatching {
                    if (!value.isNullOrEmpty()) gson.fromJson(value, AvodWidgetOnCoverView::class.java) else null
                }.onFailure {
                    Log.e("#gson", "parseLikeObject: $value", it)
                }.getOrNull()
            } else {
                null
            }
        }

    /**
     * A missing key or missing store snapshot reads as false.
     */
    suspend fun canShowAvodWidgetOnCoverView(): Boolean =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW)) {
                preferences[PreferenceScheme.FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW]
            } else {
                null
            }
        } ?: false

}
