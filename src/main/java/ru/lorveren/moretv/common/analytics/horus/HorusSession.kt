/*
 * Pairs a track id with a random UUID string created anew for each instance.
 */
package ru.lorveren.moretv.common.analytics.horus

import java.util.UUID

data class HorusSession(val trackId: String) {
    /**
     * Declared outside the constructor, so data-class equals and copy ignore it, and copy creates
     * a new id.
     */
    val streamingSessionId = UUID.randomUUID().toString()
}
