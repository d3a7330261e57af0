/*
 * Wraps an ExoPlayer that plays the stream URL of a sea streaming item inside a PlayerView, and
 * reports playback state and schedule progress to a delegate. Setting an item registers this
 * player as a progress listener on the item's source and posts preparation of the media source to
 * the main thread. Play, pause and state callbacks are also posted there, and they are skipped
 * once the playback thread is no longer alive. The first READY state after preparation applies the
 * globally chosen quality. Progress ticks go to the delegate and, for one channel, to a
 * StreamingTnsController.
 */
package ru.lorveren.moretv.modules.player.player.streaming.sea

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player as ExoBasePlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics.tns.StreamingTnsController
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
import ru.lorveren.moretv.common.player.controllers.VideoQualityController
import ru.lorveren.moretv.modules.player.player.streaming.ScheduleTracker
import ru.lorveren.moretv.modules.player.player.streaming.StreamingItem

class SeaStreamingPlayer<DelegateType>(val delegate: DelegateType) :
    Player<StreamingItem.SeaStreamingItem>,
    FrameLayoutPlayer,
    PlayerWithQuality,
    KodeinGlobalAware,
    ScheduleTracker.ProgressListener,
    ExoBasePlayer.Listener
        where  DelegateType:
               PlayerWithProgress.Delegate,
               DelegateType: Player.Delegate,
               DelegateType: FrameLayoutPlayer.Delegate
{
    // Assigning null is ignored, so the previous item and its registration stay in place. The
    // analytics controller is rebuilt for each item, and it exists only when the channel id equals
    // oneChannelId. The old source is unregistered before the field changes, so it stops calling
    // progressChanged.
    private var currentItem: StreamingItem.SeaStreamingItem? = null
        set(value)
        {
            value ?: return
            streamingTnsController = null
            if (value.channel.id == oneChannelId) streamingTnsController = StreamingTnsController(value.source.currentScheduleEvent.beginDate)
            field?.source?.unregister(this)
            field = value
            value.source.register(listener = this)
            // This stays true until the next READY state, where onPlayerStateChanged applies the
            // saved quality once and clears it.
            preparing = true
            uiContext.post {
                if (!exoPlayer.isValid()) return@post
                val mediaSource = DefaultDataSourceFactory(context, "MoreTv", DefaultBandwidthMeter.Builder(context).build())
                    .buildMediaSource(value.streamUrl, null)
                // Both reset flags are true, so the new stream starts from its default position
                // with no state carried over from the previous item.
                exoPlayer.prepare(mediaSource, true, true)
            }
        }
    private var preparing = false

    // Only this channel's playback is reported to TNS analytics
    private val oneChannelId = 4

    private val context: Context by instance()

    // ExoPlayer calls and view changes are posted through this main-thread handler rather than run
    // on the caller's thread.
    private val uiContext= Handler(Looper.getMainLooper())

    private var streamingTnsController: StreamingTnsController? = null


    // This must be declared before exoPlayer, because property initializers run in declaration
    // order and exoPlayer's builder reads qualitySelector.trackSelector.
    private val qualitySelector = QualitySelector(DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()))

    private val exoPlayer: ExoPlayer = ExoPlayer.Builder(context)
        .setTrackSelector(qualitySelector.trackSelector)
        .setBandwidthMeter(DefaultBandwidthMeter.Builder(context).build())
        .setLoadControl(DefaultLoadControl())
        .build().apply {
            addListener(this@SeaStreamingPlayer)
        }

    private var playerCanvas: PlayerView? = null

    override fun detachFromContainer()
    {
    }

    private fun destroyView()
    {
        playerCanvas?.player = null
        playerCanvas?.removeFromSuperView()
        playerCanvas = null
    }

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit)
    {
        // An existing view is reused when it can be inserted into the container. Otherwise it is
        // torn down and a new PlayerView is created.
        if (playerCanvas?.insertInto(container) == true) return
        this.destroyView()
        playerCanvas = PlayerView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            useController = false
            useArtwork = false
            player = exoPlayer
            // Index 0 places the video beneath the container's other children.
            container.addView(this, 0)
        }
    }

    override fun destroy()
    {
        this.currentItem?.source?.unregister(this)
        // The listener is removed before stop and release, so the state changes these calls cause
        // do not reach the delegate.
        exoPlayer.removeListener(this)
        exoPlayer.seekToDefaultPosition()
        exoPlayer.stop()
        exoPlayer.release()
        this.destroyView()
        streamingTnsController = null
    }

    override fun set(item: StreamingItem.SeaStreamingItem)
    {
        currentItem = item
    }

    override fun play(interactive: Interactive)
    {
        uiContext.post{
            if (!exoPlayer.isValid()) return@post
            exoPlayer.playWhenReady = true
            streamingTnsController?.onPlay()
        }
    }

    override fun pause(interactive: Interactive, isPauseEvent: Boolean)
    {
        uiContext.post {
            if (!exoPlayer.isValid()) return@post
            exoPlayer.playWhenReady = false
            streamingTnsController?.onPause()
        }
    }
    
    // Example: while buffering with playWhenReady true, the screen is kept on. It is allowed to
    // turn off when the player is idle, has ended, or is not meant to play.
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
    {
        uiContext.post{
            if(playbackState == ExoBasePlayer.STATE_IDLE || playbackState == ExoBasePlayer.STATE_ENDED || !playWhenReady)
                playerCanvas?.keepScreenOn = false
            else
                playerCanvas?.keepScreenOn = true

            val state = when(playbackState)
            {
                ExoBasePlayer.STATE_BUFFERING -> PlaybackState.BUFFERING

                ExoBasePlayer.STATE_READY -> {
                    if (preparing)
                    {
                        setQuality(VideoQualityController.currentQuality, Interactive.nonintercative)
                        preparing = false
                    }
                    // This reads the player's current flag at the time the posted task runs, not
                    // the playWhenReady argument of the callback.
                    when (exoPlayer.playWhenReady) {
                        true -> PlaybackState.PLAYING
                        false -> PlaybackState.PAUSED
                    }
                }

                else -> PlaybackState.IDLE
            }
            this.delegate.onPlaybackStateChanged(state)
        }
    }

    override fun setFillType(type: FillType)
    {
        // FILL maps to zoom mode, which crops the video to fill the view. Nothing happens when no
        // view is attached.
        this.playerCanvas?.resizeMode = when(type) {
            FillType.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            FillType.FILL -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    override fun setQuality(quality: PlaybackQuality, interactive: Interactive)
    {
        qualitySelector.setQuality(quality)
    }

    override val qualityList get() = qualitySelector.qualityList

    // Each tick goes to the delegate first, then to the analytics controller if one was created
    // for the current item.
    override fun progressChanged(progress: PlaybackProgress)
    {
        this.delegate.onPlaybackPositionChanged(progress)
        streamingTnsController?.onTick(progress.playbackPosition)
    }
}

/**
 * Returns true only when the player exists and its playback looper thread is still alive. A null
 * at any step gives false.
 */
private fun ExoPlayer?.isValid(): Boolean
{
    return this?.playbackLooper?.thread?.isAlive ?: false
}
