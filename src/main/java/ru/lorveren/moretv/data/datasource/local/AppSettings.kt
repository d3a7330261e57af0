/*
 * Keeps the server name and the access and refresh tokens as strings in a private
 * SharedPreferences file, keyed by the Key constant names. Each property getter reads from the
 * preferences and each setter writes at once, so the values outlive this object.
 */
package ru.lorveren.moretv.data.datasource.local

import android.content.Context
import android.content.SharedPreferences

class AppSettings(context: Context) {

    enum class Key {
        serverName, accessToken, refreshToken
    }

    /**
     * Lazy, so the file is opened only on first use; a package a.b gives the file name
     * a.b_preferences.
     */
    private val preferences by lazy {
        val preferenceName = "${context.packageName}_preferences"
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    }

    /**
     * Each setter commits synchronously on the calling thread and returns commit's success flag.
     */
    private operator fun set(key: Key, value: Boolean) = preferences.edit().putBoolean(key.toString(), value).commit()
    private operator fun set(key: Key, value: Int) = preferences.edit().putInt(key.toString(), value).commit()
    private operator fun set(key: Key, value: Long) = preferences.edit().putLong(key.toString(), value).commit()
    private operator fun set(key: Key, value: String?) = preferences.edit().putString(key.toString(), value).commit()

    private fun getInt(key: Key, defaultValue: Int = 0) = preferences.getInt(key.toString(), defaultValue)
    private fun getLong(key: Key, defaultValue: Long) = preferences.getLong(key.toString(), defaultValue)
    /**
     * Returns null for a key never stored; setting a property to null makes putString drop the
     * key, so the getter then yields null again.
     */
    private fun getString(key: Key) = preferences.getString(key.toString(), null)
    private fun getBool(key: Key) = preferences.getBoolean(key.toString(), false)

    var serverName: String?
        get() = getString(Key.serverName)
        set(value) {
            set(Key.serverName, value)
        }

    var accessToken: String?
        get() = getString(Key.accessToken)
        set(value) {
            set(Key.accessToken, value)
        }
    var refreshToken: String?
        get() = getString(Key.refreshToken)
        set(value) {
            set(Key.refreshToken, value)
        }

}
