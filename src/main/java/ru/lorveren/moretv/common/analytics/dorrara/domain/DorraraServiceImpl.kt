/*
 * Bridges the repository and the measurement SDK. getConfiguration turns repository data plus the
 * current user into an SDK configuration. sendEventSafely fetches event fields on the IO
 * dispatcher and hands the finished event to the SDK on the main thread. Coroutines run in the
 * scope this class delegates to.
 */
package ru.lorveren.moretv.common.analytics.dorrara.domain

import android.content.Context
import android.util.Log

import java.security.NoSuchAlgorithmException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.dorrara.mediatagsdk.Mediatag
import net.dorrara.mediatagsdk.MediatagConfiguration
import net.dorrara.mediatagsdk.MediatagEvent

import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core.utils.md5
import ru.lorveren.moretv.user_api.UserService

class DorraraServiceImpl(
    context: Context,
    private val dorraraRepository: DorraraRepository,
    private val userService: UserService,
) : DorraraService, CoroutineScope by EntityScope() {

    /**
     * Obtained once at construction from the injected context and shared by every sent event.
     */
    val mediaTag = Mediatag.instance(context)

    @Throws(NoSuchAlgorithmException::class)
    override suspend fun getConfiguration(): MediatagConfiguration {
        val config = dorraraRepository.getDorraraConfiguration()
        return MediatagConfiguration(config.cid, config.tms).also { sdkConfig ->
            val profileId = userService.currentUser?.id
            // hid needs a known, non-anonymous user, while uid below is set for any user with an
            // id, anonymous users included; both are the md5 of the id as text, so id 42 hashes
            // the string "42".
            if (!userService.isUserAnonymous() && profileId != null) {
                sdkConfig.hid = md5(profileId.toString())
            }
            if (profileId != null) {
                sdkConfig.uid = md5(profileId.toString())
            }
            sdkConfig.uidc = config.uidc
        }
    }

    override fun sendEventSafely(
        trackMorpheusId: String,
        eventTimestamp: Long,
        type: MediatagEvent.ViewTypes
    ) {
        // runCatching guards only the launch call, so the success log means the coroutine was
        // started, not that the event reached the SDK.
        runCatching {
            launch(Dispatchers.IO) {
                // A null event from the repository skips sending, with nothing logged.
                dorraraRepository.getDorraraEvent()?.let { dorraraEvent ->
                    val event = MediatagEvent(MediatagEvent.ContactTypes.VOD).apply {
                        setIdc(dorraraEvent.idc)
                        setIdlc(trackMorpheusId)
                        setFts(eventTimestamp)
                        setView(type)
                        setVer(dorraraEvent.ver)
                    }
                    // The SDK event is added on the main thread
                    withContext(Dispatchers.Main) { mediaTag.addEvent(event) }
                }
            }
        }.onFailure { throwable ->
            Log.d("#dorrara", "sendEventSafely error: ${throwable.message}")
        }.onSuccess {
            Log.d("#dorrara", "sendEventSafely Success!")
        }
    }

    /** The measurement stays off for this session: the failure is only written to the log. */
    override fun reportError() {
        Log.d("#dorrara", "configuration failed, no events are measured")
    }
}
