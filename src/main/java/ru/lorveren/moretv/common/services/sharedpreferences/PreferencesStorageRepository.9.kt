package ru.lorveren.moretv.common.services.sharedpreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private const val PREF_FILE_NAME = "more_tv_cfg"

/**
 * The DataStore file takes the old SharedPreferences file's name, so the migration copies existing
 * values on first access.
 */
internal val Context._dataStore: DataStore<Preferences> by preferencesDataStore(
    name = PREF_FILE_NAME,
    produceMigrations = ::sharedPreferencesMigration
)

/**
 * Returns a single migration reading the SharedPreferences file named PREF_FILE_NAME.
 */
internal fun sharedPreferencesMigration(context: Context): List<SharedPreferencesMigration<Preferences>> {
    return listOf(SharedPreferencesMigration(context, PREF_FILE_NAME))
}
