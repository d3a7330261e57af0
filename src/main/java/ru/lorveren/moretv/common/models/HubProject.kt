/*
 * Project stream URLs plus scrobbling, with a playable URL picked on demand.
 */
package ru.lorveren.moretv.common.models

import java.net.URI

class HubProject(
    val dashUrl: String?,
    val widevineDashUrl: String?,
    val id: Int?,
    override val scrobbling: Scrobbling
) : WithScrobling {

    private fun safeUrl(url: String) = try {
        URI.create(url).toURL()
        url
    } catch (e: Exception) {
        null
    }

    /**
     * Recomputed on each access: widevine wins when it parses as an absolute URL, a relative one
     * like video.mpd falls back to dash, and the result is null if both fail.
     */
    val videoUrl: String?
        get() {
            val widevineResult = widevineDashUrl?.let { safeUrl(it) }
            return widevineResult ?: dashUrl?.let { safeUrl(it) }
        }
}
