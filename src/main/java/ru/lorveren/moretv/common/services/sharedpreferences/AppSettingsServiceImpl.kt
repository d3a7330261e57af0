/*
 * Keeps app settings and tokens in SharedPreferences. The typed readers return null for an absent
 * key; otherwise they call the private get, where the runtime type of the default picks the
 * getter. set picks the putter by the value's type, removes the key on null and commits. get and
 * set both lock on the instance. appsflyerId is cached after its first read and written through on
 * set, while appMetricaDeviceId lives only in memory.
 */
package ru.lorveren.moretv.common.services.sharedpreferences

import android.content.ContentResolver
import android.content.SharedPreferences
import android.provider.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AppSettingsServiceImpl(
    private val resolver: ContentResolver,
    private val preferences: SharedPreferences
) : AppSettingsService {
    override val deviceId: String by lazy {
        Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Not cached: each read goes to the "accessToken" preference, and assigning null removes that
     * key.
     */
    override var apiAccessToken: String?
        get() = string("accessToken")
        set(value) = set(value, "accessToken")

    override var apiRefreshToken: String?
        get() = string("refreshToken")
        set(value) = set(value, "refreshToken")

    /**
     * Loaded from the "appsflyerId" preference on first read and then served from memory, so later
     * direct changes to that preference are not seen here.
     */
    private var _appsflyerId: String? by LazyHolder { string("appsflyerId") }
    override var appsflyerId: String?
        get() = _appsflyerId
        set(value) {
            _appsflyerId = value
            set(value, "appsflyerId")
        }

    /**
     * Held only in memory: it starts as null for each new instance and is never written to
     * preferences.
     */
    private var _appMetricaDeviceId: String? = null

    override var appMetricaDeviceId: String?
        get() = _appMetricaDeviceId
        set(value) {
            _appMetricaDeviceId = value
        }

    override val adsMaxTvTime: Int
        get() = int("adsMaxTvTime") ?: 0

    override val adsNumberOfTv: Int
        get() = int("adsNumberOfTv") ?: 0

    /**
     * The default's runtime type picks the getter; only String, Int, Float, Long, Double and Boolean
     * are handled, and any other type throws. Double reads whatever number is stored under the key.
     */
    private inline fun <reified T : Any> get(key: String, initValue: T): T {
        synchronized(this) {
            if (preferences.contains(key)) {
                @Suppress("UNCHECKED_CAST")
                return when (initValue) {
                    is String -> preferences.getString(key, initValue) ?: ""
                    is Int -> preferences.getInt(key, initValue)
                    is Float -> preferences.getFloat(key, initValue)
                    is Long -> preferences.getLong(key, initValue)
                    is Double -> (preferences.all[key] as? Number)?.toDouble() ?: initValue
                    is Boolean -> preferences.getBoolean(key, initValue)
                    else -> throw Exception("Unsupported type for storing")
                } as T
            }
            return initValue
        }
    }

    override fun <T> set(value: T, key: String) {
        synchronized(this) {
            val editor = preferences.edit()
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                // A null value deletes the key, so the typed readers then return null for it.
                // Double is not among the storable types and throws like any other type.
                null -> editor.remove(key)
                else -> throw Exception("Unsupported type for storing")
            }
            editor.commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun float(key: String): Float? {
        // The absent case returns null before get is reached, so the NaN default only serves to
        // select the Float getter.
        if (!preferences.contains(key)) return null
        return get(key, Float.NaN)
    }

    override fun int(key: String): Int? {
        if (!preferences.contains(key)) return null
        return get(key, 0)
    }

    /**
     * A stored Int, Long or Float is widened to Double, so a stored Int 5 reads as 5.0. A stored
     * non-number such as a String falls back to NaN.
     */
    override fun double(key: String): Double? {
        if (!preferences.contains(key)) return null
        return get(key, Double.NaN)
    }

    override fun long(key: String): Long? {
        if (!preferences.contains(key)) return null
        return get(key, 0L)
    }

    override fun bool(key: String): Boolean? {
        if (!preferences.contains(key)) return null
        return get(key, false)
    }

    override fun string(key: String): String? {
        if (!preferences.contains(key)) return null
        return get(key, "")
    }

    /**
     * getInstance returns the first instance it builds and ignores the arguments of every later
     * call.
     */
    companion object {
        private var instance: AppSettingsService? = null
        fun getInstance(resolver: ContentResolver, preferences: SharedPreferences): AppSettingsService {
            return if (instance != null) {
                instance!!
            } else {
                AppSettingsServiceImpl(resolver, preferences).also { instance = it }
            }
        }
    }

    /**
     * A lazy read-write delegate. The first getValue runs the initializer under a lock and checks
     * a second time. A setValue that comes earlier discards the initializer, so it never runs.
     */
    private class LazyHolder<T>(initializer: () -> T) : ReadWriteProperty<Any, T> {
        /**
         * This sentinel is distinct from every real value, so a null returned by the initializer
         * still counts as initialized.
         */
        private object UNINITIALIZED_VALUE
        private var initializer: (() -> T)? = initializer
        /**
         * Volatile so that the unlocked fast-path read in getValue sees a value published by
         * another thread.
         */
        @Volatile
        private var _value: Any? = UNINITIALIZED_VALUE

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            if (_value !== UNINITIALIZED_VALUE) {
                return _value as T
            }
            synchronized(this) {
                val current = _value
                if (current !== UNINITIALIZED_VALUE) {
                    return current as T
                }
                val initValue = initializer!!()
                _value = initValue
                initializer = null
                return initValue
            }
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            synchronized(this) {
                _value = value
                initializer = null
            }
        }
    }
}
