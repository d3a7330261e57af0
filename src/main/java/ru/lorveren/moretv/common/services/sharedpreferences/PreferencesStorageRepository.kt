package ru.lorveren.moretv.common.services.sharedpreferences

import android.app.Application
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

// DataStore-backed storage for the app's preference values.
class PreferencesStorageRepository private constructor(
    private val context: Application
) : KoinComponent {

    companion object {
        private var instance: PreferencesStorageRepository? = null

        /**
         * Only the Application passed on the first call is kept; later calls return that instance
         * and ignore their argument.
         */
        fun getInstance(context: Application): PreferencesStorageRepository {
            val repository = instance
            if (repository != null) {
                return repository
            }

            val newRepository = PreferencesStorageRepository(context)
            instance = newRepository

            return newRepository
        }
    }

    /**
     * Resolved by Koin on first use, so only saveObject triggers the lookup of this named Gson.
     */
    private val gson: Gson by inject(named("GSON_WITH_GALLERY"))

    suspend fun <T> savePrimitive(
        key: Preferences.Key<T>,
        value: T
    ) {
        context._dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    suspend fun saveValue(updateAction: (MutablePreferences) -> Unit) {
        context._dataStore.edit { preferences ->
            updateAction(preferences)
        }
    }

    suspend fun saveObject(
        key: Preferences.Key<String>,
        value: Any?,
        isDefault: Boolean = false
    ) {
        // The presence check runs inside the same edit transaction as the write, so no other edit
        // can slip in between them.
        context._dataStore.edit { preferences ->
            // A default value does not overwrite one that is already stored
            if (isDefault && preferences.contains(key)) {
                return@edit
            }
            // A null value is stored as the JSON text "null", not as a removed key.
            preferences[key] = gson.toJson(value)
        }
    }

    suspend fun <T> updateValue(
        key: Preferences.Key<T>,
        value: T
    ) {
        context._dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    suspend fun <T> releaseValue(preferenceKey: Preferences.Key<T>) {
        context._dataStore.edit { preferences ->
            preferences.remove(preferenceKey)
        }
    }

    suspend fun <T> getValue(key: Preferences.Key<T>): T? {
        // Reads one snapshot of the stored data. A null result means the flow completed without
        // emitting.
        val preference = context._dataStore.data.firstOrNull()

        // Returns null both when the key is absent and when no snapshot was read.
        val value = if (preference != null && preference.contains(key)) {
            preference[key]
        } else {
            null
        }

        return value
    }

    /**
     * Returns 0 when nothing is stored, so a time comparison against it treats the date as already
     * passed.
     */
    suspend fun getNextFavoritesNotificationDate(): Long {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_NEXT_FAVORITES_NOTIFICATION_DATE)
        ) {
            preference[PreferenceScheme.FIELD_NEXT_FAVORITES_NOTIFICATION_DATE] ?: 0L
        } else {
            0L
        }

        return value
    }

    suspend fun getNotificationsPermissionShownCount(): Int {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_NOTIFICATIONS_PERMISSION_REMINDER_SHOWN_COUNT)
        ) {
            preference[PreferenceScheme.FIELD_NOTIFICATIONS_PERMISSION_REMINDER_SHOWN_COUNT] ?: 0
        } else {
            0
        }

        return value
    }

    suspend fun setNotificationsPermissionShownCount(count: Int) {
        savePrimitive(PreferenceScheme.FIELD_NOTIFICATIONS_PERMISSION_REMINDER_SHOWN_COUNT, count)
    }

    suspend fun getUpdateChannelsNextDate(): Long {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_NEXT_DATE_UPDATE_CHANNELS)
        ) {
            preference[PreferenceScheme.FIELD_NEXT_DATE_UPDATE_CHANNELS] ?: 0L
        } else {
            0L
        }

        return value
    }

    /**
     * True only while the stored time is at or after now. For example, stored 1000 and now 999
     * gives true. An absent key gives false.
     */
    suspend fun isNextEmailNotificationValid(): Boolean {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION)
        ) {
            (preference[PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION] ?: 0L) >=
                    System.currentTimeMillis()
        } else {
            false
        }

        return value
    }

    suspend fun isShowAvodPopup(): Boolean {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_SHOW_AVOD_POPUP)
        ) {
            preference[PreferenceScheme.FIELD_SHOW_AVOD_POPUP] ?: false
        } else {
            false
        }

        return value
    }

    suspend fun setShowAvodPopup(isShow: Boolean) {
        saveValue { preferences ->
            preferences[PreferenceScheme.FIELD_SHOW_AVOD_POPUP] = isShow
        }
    }

    suspend fun setEnableErrorResponse(isEnable: Boolean) {
        saveValue { preferences ->
            preferences[PreferenceScheme.FIELD_ENABLE_ERROR_RESPONSE] = isEnable
        }
    }

    /**
     * Unlike the other flags, this defaults to true when nothing has been stored.
     */
    suspend fun isEnableErrorResponse(): Boolean {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_ENABLE_ERROR_RESPONSE)
        ) {
            preference[PreferenceScheme.FIELD_ENABLE_ERROR_RESPONSE] ?: true
        } else {
            true
        }

        return value
    }

    suspend fun isBuildCodeIgnored(): Boolean {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_IGNORE_BUILD_CODE)
        ) {
            preference[PreferenceScheme.FIELD_IGNORE_BUILD_CODE] ?: false
        } else {
            false
        }

        return value
    }

}
