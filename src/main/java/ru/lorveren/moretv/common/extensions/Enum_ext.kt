/*
 * Parse an enum constant by its exact name; null input or an unknown name yields null or the given
 * default.
 */
package ru.lorveren.moretv.common.extensions

inline fun <reified T : Enum<T>> valueOrNull(string: String?): T? {
    return string?.let {
        try {
            enumValueOf<T>(it)
        } catch (e: Exception) {
            null
        }
    }
}

inline fun <reified T : Enum<T>> valueOrDefault(string: String?, default: T): T {
    return string?.let {
        try {
            enumValueOf<T>(it)
        } catch (e: Exception) {
            null
        }
    } ?: default
}
