/*
 * Enum whose toString gives the lowercase name, for example FLOATING becomes floating.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import java.util.Locale

enum class FullscreenMode {
    YES, NO, FLOATING;

    override fun toString(): String {
        return name.toLowerCase(Locale.ROOT)
    }
}
