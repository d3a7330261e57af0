package ru.lorveren.moretv.common.services.sharedpreferences

import android.app.Application
import android.util.Log
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.parseLikeMinTvVersions
import ru.lorveren.moretv.common.extensions.parseLikeSettingConfig
import ru.lorveren.moretv.common.models.MinTvVersions
import ru.lorveren.moretv.common.models.remote.NotificationPermission
import ru.lorveren.moretv.data.models.data.UserAlarm

class PreferencesStorageRepository private constructor(private val context: Application) : KoinComponent {

    /**
     * Reads only the first snapshot of the DataStore flow. The result is 10 when there is no
     * snapshot, no settings key, or no entry named SendBugReportInterval.
     */
    suspend fun getReportErrorIntervalSettings(): Long = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
            val config = getGson().parseLikeSettingConfig(stored[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
            var timeInterval = config?.firstOrNull { it.name == "SendBugReportInterval" }
            timeInterval?.value?.toLong() ?: 10L
        } else 10L
    } ?: 10L

    suspend fun isPersonalDataAgreementEnabled(): Boolean = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
            val config = getGson().parseLikeSettingConfig(stored[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
            // toBoolean() is true only for "true" in any letter case. Any other text counts as
            // false.
            val personalDataAgreement = config?.firstOrNull { it.name == "personalDataAgreement" }?.value?.toBoolean()
            personalDataAgreement ?: false
        } else false
    } ?: false

    /**
     * Gives null when there is no snapshot or no stored settings.
     */
    suspend fun getUsersAlarmsSettings(settingsName: String?): UserAlarm? =
        context._dataStore.data.firstOrNull()?.let { stored ->
            if (stored.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val config = getGson().parseLikeSettingConfig(stored[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                // A null settingsName matches only an entry whose name is null.
                val settingsJson = config?.firstOrNull { it.name == settingsName }?.value
                return@let parseUserAlarm(settingsJson)
            }
            null
        }

    /**
     * A null or empty value gives null without parsing. Malformed JSON is logged and also gives
     * null instead of throwing.
     */
    fun parseUserAlarm(value: String?): UserAlarm? {
        val gson = getGson()
        return runCatching {
            if (!value.isNullOrEmpty()) gson.fromJson(value, UserAlarm::class.java) else null
        }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }.getOrNull()
    }

    /**
     * Stores the flag read back by isShowUsersAlarmDialog, which is false until this has been
     * saved.
     */
    suspend fun showUsersAlarm(isShow: Boolean) {
        savePrimitive(PreferenceScheme.FIELD_USERS_ALARMS_IS_SHOW, isShow)
    }

    suspend fun isShowUsersAlarmDialog(): Boolean =
        context._dataStore.data.firstOrNull()?.let { stored ->
            if (stored.contains(PreferenceScheme.FIELD_USERS_ALARMS_IS_SHOW)) {
                val show = stored[PreferenceScheme.FIELD_USERS_ALARMS_IS_SHOW]
                return@let show ?: false
            }
            false
        } ?: false

    suspend fun getMinTvVersions(): MinTvVersions? = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
            val config = getGson().parseLikeSettingConfig(stored[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
            val jsonString = config?.firstOrNull { it.name == "app.androidTvMinVersion" }?.value
            // jsonString may be null here when no entry named app.androidTvMinVersion exists.
            return@let getGson().parseLikeMinTvVersions(jsonString)
        }
        null
    }

    suspend fun getPurchasesCountOnPaywall(): Int = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_PURCHASES_COUNT_ON_PAYWALL)) {
            stored[PreferenceScheme.FIELD_PURCHASES_COUNT_ON_PAYWALL] ?: 0
        } else {
            0
        }
    } ?: 0

    suspend fun getNotificationPermission(): NotificationPermission? =
        context._dataStore.data.firstOrNull()?.let { stored ->
            if (stored.contains(PreferenceScheme.FIELD_NOTIFICATION_PERMISSION)) {
                val gson = getGson()
                val jsonString = stored[PreferenceScheme.FIELD_NOTIFICATION_PERMISSION]
                // Same handling as parseUserAlarm: null or empty gives null, and parse failures
                // are logged and give null.
                return@let runCatching {
                    if (!jsonString.isNullOrEmpty()) gson.fromJson(jsonString, NotificationPermission::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $jsonString", it) }.getOrNull()
            }
            null
        }

    suspend fun ignoreProductType(): Boolean = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_IGNORE_PRODUCT_TYPE)) {
            stored[PreferenceScheme.FIELD_IGNORE_PRODUCT_TYPE] ?: false
        } else {
            false
        }
    } ?: false

    companion object {
        private var instance: PreferencesStorageRepository? = null

        /**
         * The instance is created on the first call and kept, so later calls ignore their context
         * argument.
         */
        fun getInstance(context: Application): PreferencesStorageRepository =
            instance ?: PreferencesStorageRepository(context).apply { instance = this }
    }
}
