package ru.lorveren.moretv.common.modules.player.tools.drm

import android.os.Looper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager

class SeaDRMManager : DrmSessionManager {
    var type: DRMType? = null
        set(value) {
            // Assigning the same type again is ignored, so the wrapped manager is not rebuilt.
            if (field == value) return
            field = value
            buildDrmProvider()
        }

    private fun buildDrmProvider() {
        // A null type or session leaves the previous wrapped manager in place. A replaced manager
        // gives up each preparation the player still holds, and the new one takes it on.
        type?.session?.let { session ->
            val previous = wrappedManager
            wrappedManager = session.session.also { manager ->
                player?.let { (looper, id) -> manager.setPlayer(looper, id) }
                repeat(prepareCount) {
                    previous?.release()
                    manager.prepare()
                }
            }
        }
    }

    /**
     * The player last given to setPlayer, handed on to every manager built afterwards.
     */
    private var player: Pair<Looper, PlayerId>? = null

    private var wrappedManager: DefaultDrmSessionManager? = null

    /**
     * How many prepare calls of the player are not yet matched by a release.
     */
    private var prepareCount = 0

    /**
     * A type must have produced a manager first, otherwise prepare throws.
     */
    override fun prepare() = wrappedManager!!.prepare().also { prepareCount++ }

    override fun release() = wrappedManager?.release()?.also { prepareCount-- } ?: Unit

    override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) {
        player = playbackLooper to playerId
        wrappedManager?.setPlayer(playbackLooper, playerId)
    }

    override fun acquireSession(
            eventDispatcher: DrmSessionEventListener.EventDispatcher?,
            format: Format
    ): DrmSession = wrappedManager?.acquireSession(eventDispatcher, format)
            ?: throw Exception("DRM Session is null")

    override fun getCryptoType(format: Format) = wrappedManager?.getCryptoType(format)
            ?: throw Exception("DRM Session is null")
}
