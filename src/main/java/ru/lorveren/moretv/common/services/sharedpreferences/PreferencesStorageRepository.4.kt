package ru.lorveren.moretv.common.services.sharedpreferences

import android.app.Application
import android.util.Log
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.parseLikeSettingConfig
import ru.lorveren.moretv.common.models.WinkBlockSettings
import ru.lorveren.moretv.common.models.remote.SharingApps
import ru.lorveren.moretv.common.models.remote.WheelOfFortune
import ru.lorveren.moretv.data.model.local.riddler.ToWinkFromRegistration

public class PreferencesStorageRepository : KoinComponent{

    private val context: Application

    companion object {
        private var instance:PreferencesStorageRepository? = null

        /**
         * The instance is built on the first call only; the context passed on later calls is
         * ignored.
         */
        fun getInstance(context: Application):PreferencesStorageRepository {
            if (instance == null)
                instance = PreferencesStorageRepository(context)

            return instance!!
        }


    }


    suspend fun getPopupPriority():List<String>?{
        // Takes one snapshot of the store; a flow that ends without emitting gives null, and the
        // method returns null.
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)){
                // The whole riddler settings list is parsed again on every call; nothing is cached
                // between calls.
                val configs = gson.parseLikeSettingConfig(it[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                val priorityConfig = configs?.find { it.name == "featurePriority" }
                val priority = priorityConfig?.value
                // Malformed JSON is logged and read as null
                val parsed = runCatching {
                    // An empty or absent value gives null without calling Gson, so a missing
                    // "featurePriority" entry and an empty one read the same.
                    if (!priority.isNullOrEmpty()) gson.fromJson(priority, List::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $priority", e) }
                // Gson builds a raw List here, so the element type is not checked by this cast.
                @Suppress("UNCHECKED_CAST")
                return parsed.getOrNull() as List<String>?
            }
        }
        return null
    }
    suspend fun getBeholderHostname():String?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)){
                val configs = gson.parseLikeSettingConfig(it[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                // The value is returned as stored, with no JSON parsing, unlike the other riddler
                // settings.
                return configs?.find { it.name == "beholder_hostname" }?.value
            }
        }
        return null
    }


    suspend fun getFromRegistrationToWink():ToWinkFromRegistration?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_FROM_REGISTRATION_TO_WINK)){
                val configJson = it[PreferenceScheme.FIELD_FROM_REGISTRATION_TO_WINK]
                // Parse failures are logged with the raw JSON and returned as null, so callers
                // cannot tell bad data from absent data.
                val parsed = runCatching {
                    if (!configJson.isNullOrEmpty()) gson.fromJson(configJson, ToWinkFromRegistration::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $configJson", e) }
                return parsed.getOrNull()
            }
        }
        return null
    }

    suspend fun getSharingApps():SharingApps?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)){
                val configs = gson.parseLikeSettingConfig(it[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                // The entry name must match the stored setting name exactly, including the dot.
                val sharingAppsConfig = configs?.find { it.name == "app.sharingBottomSheet" }
                val sharingAppsString = sharingAppsConfig?.value
                val parsed = runCatching {
                    if (!sharingAppsString.isNullOrEmpty()) gson.fromJson(sharingAppsString, SharingApps::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $sharingAppsString", e) }
                return parsed.getOrNull()
            }
        }
        return null
    }

    suspend fun getWinkBlockSettings():WinkBlockSettings?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)){
                val configs = gson.parseLikeSettingConfig(it[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                val winkBlockConfig = configs?.find { it.name == "AndroidTVMoreWinkStubScreen" }
                val winkBlockSettingsString = winkBlockConfig?.value
                val parsed = runCatching {
                    if (!winkBlockSettingsString.isNullOrEmpty()) gson.fromJson(winkBlockSettingsString, WinkBlockSettings::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $winkBlockSettingsString", e) }
                return parsed.getOrNull()
            }
        }
        return null
    }

    suspend fun getWheelOfFortune():WheelOfFortune?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_WHEEL_OF_FORTUNE)){
                val settingsString = it[PreferenceScheme.FIELD_WHEEL_OF_FORTUNE]
                val parsed = runCatching {
                    if (!settingsString.isNullOrEmpty()) gson.fromJson(settingsString, WheelOfFortune::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $settingsString", e) }
                return parsed.getOrNull()
            }
        }
        return null
    }


    /**
     * Missing or unreadable wheel settings count as false, so the wheel is hidden rather than
     * shown by default.
     */
    suspend fun canShowWheelOfFortune():Boolean = this.getWheelOfFortune()?.canShowWheelOfFortune() == true

}
