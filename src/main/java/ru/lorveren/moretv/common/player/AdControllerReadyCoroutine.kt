/*
 * Polls every 100 ms until the helper has a container, then readies the helper, attaches a
 * one-shot load listener to the current media source, queues ad controller setup on the UI context
 * and marks the player playable.
 */
package ru.lorveren.moretv.common.player

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

internal class AdControllerReadyCoroutine(private val helper: VodPlayer<*>.PlaybackHelper, private val player: VodPlayer<*>) {

    suspend fun execute() {
        // Wait until the player container is attached
        while (helper.getContainer() == null) {
            delay(100)
            yield()
        }
        helper.whenReady()

        player.mediaSource?.let {
            object : MediaSourceEventListener {
                override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?,
                                             loadEventInfo: LoadEventInfo,
                                             mediaLoadData: MediaLoadData) {
                    super.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
                    // The listener removes itself first, so later loads of the same source never
                    // reach this code.
                    it.removeEventListener(this)
                    // Playback start is signalled only on the first completed load, and only when
                    // ads are allowed and the player is not paused.
                    if (!helper.suppressAds && !helper.isMediaSourceLoaded && !player.isPause) {
                        helper.playerWillStartPlaying()
                    }

                    helper.isMediaSourceLoaded = true
                }
            }.also { listener -> it.addEventListener(player.uiContext, listener) }
        }


        player.uiContext.post {
            player.horusPlayerController?.adInit()
        }
        helper.setReady(true)
        player.canPlay = true
        // Playback is requested only for autoplay when the player is not paused.
        if (helper.autoplay && !player.isPause) {
            player.wantsPlay = true
        }
    }
}
