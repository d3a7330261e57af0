/*
 * Enum whose toString gives the lowercase constant name, for example NO_DRM becomes no_drm.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import java.util.Locale

enum class DRM {
    NO_DRM, FAIRPLAY, WIDEVINE, PLAYREADY;

    override fun toString(): String {
        return name.toLowerCase(Locale.ROOT)
    }
}
