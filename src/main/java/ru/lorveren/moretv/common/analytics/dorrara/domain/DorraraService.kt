/*
 * Domain contract for building the SDK configuration and for sending view events without throwing
 * to callers.
 */
package ru.lorveren.moretv.common.analytics.dorrara.domain

import java.security.NoSuchAlgorithmException

import net.dorrara.mediatagsdk.MediatagConfiguration
import net.dorrara.mediatagsdk.MediatagEvent

interface DorraraService {
    @Throws(NoSuchAlgorithmException::class)
    suspend fun getConfiguration(): MediatagConfiguration
    fun sendEventSafely(trackMorpheusId: String, eventTimestamp: Long, type: MediatagEvent.ViewTypes)
    fun reportError()

    companion object {
        // 10 * 1000 * 60 = 600000, which is ten minutes if read as milliseconds.
        const val DORRARA_REQUEST_DELAY = 10 * 1000L * 60
    }
}
