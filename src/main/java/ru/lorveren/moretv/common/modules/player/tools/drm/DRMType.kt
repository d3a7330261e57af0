/*
 * Maps a stream's DRM type to a playback setup. Widevine streams get a DRM session manager that
 * fetches licenses over HTTP, and all other streams get none. Callers go through getDRMType,
 * passing either a VodItem or a stream.
 */
package ru.lorveren.moretv.common.modules.player.tools.drm

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import java.util.UUID
import ru.lorveren.moretv.common.models.DrmType
import ru.lorveren.moretv.common.models.DrmTypeException
import ru.lorveren.moretv.common.models.SirenaStream
import ru.lorveren.moretv.common.modules.player.VodItem

sealed class DRMType(val stream: SirenaStream) {

    abstract val session: DRMSession?

    companion object {
        // Throws DrmTypeException when the item has no stream.
        fun getDRMType(item: VodItem): DRMType =

            item.stream?.let { stream ->
                getDRMType(stream)
            } ?: throw DrmTypeException("format not supported")

        // Only DrmType.widevine selects DRM, and any other type falls back to NoDRM.
        fun getDRMType(`for`: SirenaStream): DRMType =
            when (`for`.type) {
                DrmType.widevine -> {
                    DRMWidevine(`for`)
                }
                else -> {
                    NoDRM(`for`)
                }
            }
    }

    class NoDRM(stream: SirenaStream) : DRMType(stream) {
        /**
         * A null session means no DRM manager is configured.
         */
        override val session: DRMSession? = null
    }

    class DRMWidevine(stream: SirenaStream) : DRMType(stream) {
        private val drmUUID: UUID
        override val session: DRMSession

        /**
         * Runs at construction. It creates the Widevine MediaDrm and a manager that sends license
         * requests to stream.licenseUrl with a fixed user agent. A null licenseUrl throws here.
         */
        init {
            drmUUID = C.WIDEVINE_UUID
            val drm = FrameworkMediaDrm.newInstance(drmUUID)
            val manager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(
                    drmUUID,
                    ExoMediaDrm.AppManagedProvider(drm)
                )
                .build(
                    HttpMediaDrmCallback(
                        stream.licenseUrl!!,
                        DefaultHttpDataSource.Factory().setUserAgent("MoreTV")
                    )
                )
            session = DRMSession(manager)
        }
    }
}
