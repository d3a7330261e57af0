/*
 * Plays a streaming item through ExoPlayer, drawing into a PlayerView that it creates inside a
 * given container. Setting an item moves this player's progress registration to the item's source
 * and prepares a media source from its stream URL. Preparation, play and pause are posted to the
 * main thread, and each is skipped once the playback thread has died. ExoPlayer state changes
 * become PlaybackState values and screen-on changes, and schedule progress goes to the delegate.
 * After destroy the ExoPlayer is released and the instance can't be reused.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming.sea

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player as ExoPlayerApi
import com.google.android.exoplayer2.Player.Listener as PlayerListener
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.androidtv.player.player.streaming.ScheduleTracker
import ru.lorveren.moretv.androidtv.player.player.streaming.StreamingItem
import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.modules.player.extensions.buildMediaSource
import ru.lorveren.moretv.common.modules.player.extensions.insertInto
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.interfaces.players.FrameLayoutPlayer
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithQuality
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.player.controllers.QualitySelector

class SeaStreamingPlayer<DelegateType>(val delegate: DelegateType) :
    Player<StreamingItem.SeaStreamingItem>,
    FrameLayoutPlayer,
    PlayerWithQuality,
    ScheduleTracker.ProgressListener,
    KodeinGlobalAware,
    PlayerListener
    where DelegateType : PlayerWithProgress.Delegate, DelegateType : Player.Delegate, DelegateType : FrameLayoutPlayer.Delegate {

    // Resolved through the global Kodein container; the qualitySelector and exoPlayer initializers
    // read it during construction, so the binding must exist before this class is built.
    private val context: Context by instance()
    // Work posted here runs on the main thread, one task at a time in posting order.
    private val uiContext = Handler(Looper.getMainLooper())
    // Holds the track selector handed to ExoPlayer below, so setQuality and qualityList act on the
    // same tracks the player uses.
    private val qualitySelector =
        QualitySelector(DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()))
    private val exoPlayer = ExoPlayer
        .Builder(context)
        .setTrackSelector(qualitySelector.trackSelector)
        .setBandwidthMeter(DefaultBandwidthMeter.Builder(context).build())
        .setLoadControl(DefaultLoadControl())
        .build()

    private var playerCanvas: PlayerView? = null
    private var preparing: Boolean = false

    // Null is ignored, so once an item is set it can't be cleared. The old source is unregistered
    // before the new one is registered, so only one source feeds progressChanged.
    private var currentItem: StreamingItem.SeaStreamingItem? = null
        set(value) {
            if (value == null) return
            val oldValue = field
            oldValue?.source?.unregister(this)
            field = value
            value.source.register(this)
            preparing = true
            // Preparation runs later on the main thread; if destroy has already released the
            // player, the task does nothing.
            uiContext.post {
                if (!exoPlayer.isValid()) {
                    return@post
                }
                val streamUri = value.streamUrl
                val mediaSource = DefaultDataSourceFactory(
                    context,
                    "MoreTv",
                    DefaultBandwidthMeter.Builder(context).build()
                ).buildMediaSource(streamUri, null)
                // Both reset flags are true, so the new stream starts from its default position
                // with the previous playlist and state discarded.
                exoPlayer.prepare(mediaSource, true, true)
            }
        }

    init {
        exoPlayer.addListener(this)
    }

    override fun set(item: StreamingItem.SeaStreamingItem) {
        currentItem = item
    }

    // The interactive argument isn't used; play only sets playWhenReady, so playback starts once
    // the player is ready.
    override fun play(interactive: Interactive) {
        uiContext.post {
            if (!exoPlayer.isValid()) {
                return@post
            }
            exoPlayer.playWhenReady = true
        }
    }

    override fun pause(interactive: Interactive, isPauseEvent: Boolean) {
        uiContext.post {
            if (!exoPlayer.isValid()) {
                return@post
            }
            exoPlayer.playWhenReady = false
        }
    }

    // The listener is removed first, so stop and release send no more state changes to the
    // delegate.
    override fun destroy() {
        exoPlayer.removeListener(this)
        currentItem?.source?.unregister(this)
        exoPlayer.seekToDefaultPosition()
        exoPlayer.stop()
        exoPlayer.release()
        destroyView()
    }

    // Only the view is removed; the ExoPlayer and its item stay as they are, and a later attach
    // builds a new PlayerView.
    override fun detachFromContainer() {
        destroyView()
    }

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {
        // If insertInto returns true for the current canvas, that view is kept and no new one is
        // built.
        if (playerCanvas?.insertInto(container) == true) {
            return
        }
        destroyView()
        playerCanvas = PlayerView(container.context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.useController = false
            it.useArtwork = false
            it.player = exoPlayer
            // Index 0 puts the video under the container's other children, which are drawn after
            // it.
            container.addView(it, 0)
            playerCanvas = it
        }
    }

    // The state is mapped inside the posted task, so PLAYING or PAUSED comes from the player's
    // playWhenReady when the task runs, not from the argument. Example: READY while paused keeps
    // the screen-on flag off and reports PAUSED; BUFFERING with playWhenReady true turns the flag
    // on.
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        uiContext.post {
            if (playbackState == ExoPlayerApi.STATE_IDLE || playbackState == ExoPlayerApi.STATE_ENDED || !playWhenReady)
                playerCanvas?.setKeepScreenOn(false)
            else
                playerCanvas?.setKeepScreenOn(true)
            val newPlayBackState = when (playbackState) {
                ExoPlayerApi.STATE_BUFFERING -> PlaybackState.BUFFERING
                ExoPlayerApi.STATE_READY ->
                    if (exoPlayer.playWhenReady)
                        PlaybackState.PLAYING
                    else
                        PlaybackState.PAUSED
                else -> PlaybackState.IDLE
            }
            delegate.onPlaybackStateChanged(newPlayBackState)
        }
    }

    // Only a view that is already attached is changed; a fill type set before attachIntoContainer
    // has no effect.
    override fun setFillType(type: FillType) {
        playerCanvas?.resizeMode = when (type) {
            FillType.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            FillType.FILL -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    override fun setQuality(quality: PlaybackQuality, interactive: Interactive) {
        qualitySelector.setQuality(quality)
    }

    override val qualityList: List<PlaybackQuality> get() {
        return qualitySelector.qualityList
    }

    private fun destroyView() {
        playerCanvas?.player = null
        playerCanvas?.removeFromSuperView()
        playerCanvas = null
    }

    // Called by the item's source registered in currentItem's setter.
    override fun progressChanged(progress: PlaybackProgress) {
        delegate.onPlaybackPositionChanged(progress)
    }
}

// The player can only be used while its playback thread is still alive.
private fun ExoPlayer.isValid(): Boolean {
    return playbackLooper?.thread?.isAlive ?: false
}
