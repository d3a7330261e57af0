/*
 * Loads a VOD item's stream into the player's ExoPlayer. It builds a data source factory and turns
 * the item's stream URL into a media source with the given DRM type. Then, on the main thread, it
 * creates a Horus analytics controller, sets and prepares the source, and reports a
 * non-interactive play.
 */
package ru.lorveren.moretv.common.player

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.analytics.horus.HorusPlayerController
import ru.lorveren.moretv.common.analytics.horus.HorusSession
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.extensions.buildMediaSource
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.tools.drm.DRMType
import ru.lorveren.moretv.common.player.data_source.MoreDataSourceFactory

internal suspend fun VodPlayer<*>.loadCurrentItemSource(item: VodItem, drmType: DRMType?, horusSession: HorusSession) {
    // Returns before any work when the ExoPlayer is not valid.
    if (!exoPlayer.isValid()) return

    val dataSourceFactory = DefaultDataSource.Factory(
        context,
        MoreDataSourceFactory(
            userAgent = "MoreTv",
            listener = DefaultBandwidthMeter.Builder(context)
                .build(),
            allowCrossProtocolRedirects = true
        )
    )

    // An item without a stream URL is skipped, so nothing is set or prepared.
    val url = item.streamUrl ?: return
    mediaSource = dataSourceFactory.buildMediaSource(url, drmType)
    withContext(Dispatchers.Main) {
        horusPlayerController = HorusPlayerController(
            exoPlayer,
            horusSession,
            drmType,
            videosessionId,
            item.info.track
        )
        // The true argument resets the playback position for the new source.
        exoPlayer.setMediaSource(mediaSource!!, true)
        exoPlayer.prepare()

        horusPlayerController?.onPlay(Interactive.nonintercative)

        withContext(Dispatchers.Main) { currentItemPlaybackFinish() }
    }
}
