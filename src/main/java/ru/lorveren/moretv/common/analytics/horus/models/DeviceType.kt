/*
 * Enum whose toString gives the lowercase name, for example ANDROIDTV becomes androidtv.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import java.util.Locale

enum class DeviceType {
    ANDROID, ANDROIDTV;

    override fun toString(): String {
        return name.toLowerCase(Locale.ROOT)
    }
}
