/*
 * Turns nullable JSON strings into objects through Gson, and returns null for null or empty input;
 * the generic and setting-list parsers also log and swallow any parse failure.
 */
package ru.lorveren.moretv.common.extensions

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.lorveren.moretv.common.models.MinTvVersions
import ru.lorveren.moretv.common.modules.support.models.SettingConfig

inline fun <reified T> Gson.parseLikeObject(value: String?): T? = try {
    when {
        value != null && value.isNotEmpty() -> fromJson(value, T::class.java)
        else -> null
    }
} catch (t: Throwable) {
    Log.e("#gson", "parseLikeObject: $value", t)
    null
}

inline fun Gson.parseLikeSettingConfig(value: String?): List<SettingConfig>? = try {
    when {
        // An anonymous TypeToken keeps the List element type, which a plain class literal would
        // erase.
        value != null && value.isNotEmpty() -> fromJson<List<SettingConfig>>(value, object : TypeToken<List<SettingConfig>>() {}.type) as List<SettingConfig>
        else -> null
    }
} catch (t: Throwable) {
    Log.e("#gson", "parseLikeSettingConfig: $value", t)
    null
}

/**
 * Unlike the two parsers above, malformed JSON throws here instead of returning null.
 */
inline fun Gson.parseLikeMinTvVersions(value: String?): MinTvVersions? = when {
    value != null && value.isNotEmpty() -> fromJson<MinTvVersions>(value, object : TypeToken<MinTvVersions>() {}.type)
    else -> null
}
