/*
 * Plays a muted, looping video preview of one track. The lifecycle calls own the ExoPlayer:
 * onResume builds it and calls handle, which waits 1.5 s, resolves the track's VodItem and builds
 * a media source. The player is then set up on the main dispatcher and published through
 * playerState. The player listener updates the state's visible flag, and isVisible carries the
 * lifecycle state into that delayed setup.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.player

import android.content.Context
import android.util.Log
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.common.models.TrackId
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.modules.player.extensions.buildMediaSourceWithoutDrm
import ru.lorveren.moretv.common.player.controllers.QualitySelector
import ru.lorveren.moretv.common.player.data_source.MoreDataSourceFactory

class PlayerWidgetController(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val trackId: Int
) : KoinComponent {

    companion object {
        const val TAG = "PlayerController"
    }

    private val vodItemFactory: VodItemFactory by inject()

    private var mediaSource: MediaSource? = null
    private var exoPlayer: ExoPlayer? = null
    /**
     * Built once, so every player that preparePlayer creates shares this trackSelector.
     */
    private val qualitySelector = QualitySelector(
        DefaultTrackSelector(
            context,
            AdaptiveTrackSelection.Factory()
        )
    )
    /**
     * Read at the end of setup to decide whether playback starts.
     */
    private var isVisible = true
    private var handleJob: Job? = null

    private val _playerState = MutableStateFlow(PlayerState())
    val playerState: StateFlow<PlayerState> = _playerState.asStateFlow()

    private fun preparePlayer() {
        exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(qualitySelector.trackSelector)
            .setBandwidthMeter(
                DefaultBandwidthMeter.Builder(context).build(),
            )
            .setLoadControl(
                DefaultLoadControl()
            )
            .build()
    }

    fun handle(): Unit = with(coroutineScope) {
        // A call made while the delayed job is still running is ignored, so repeated resumes do
        // not stack loads.
        if (handleJob?.isActive == true) return
        handleJob = launch {
            // onPause cancels handleJob, so a pause within these 1500 ms skips the load entirely.
            delay(1500)
            kotlin.runCatching {
                // A null VodItem ends the job quietly and leaves playerState unchanged.
                val vod = vodItemFactory.create(TrackId(trackId)) ?: return@launch
                prepareMedia(vod)
            }.onFailure {
                it.printStackTrace()
                Log.e(TAG, "Failed to prepare preview for track $trackId", it)
            }
        }
    }

    private fun prepareMedia(vodItem: VodItem) {
        // The source is built once per player lifetime, because releasePlayer resets mediaSource
        // to null.
        if (mediaSource == null) {
            val dataSourceFactory = DefaultDataSourceFactory(
                context, MoreDataSourceFactory(
                    userAgent = "MoreTv",
                    listener = DefaultBandwidthMeter.Builder(context).build(),
                    allowCrossProtocolRedirects = true
                )
            )
            // A missing URL returns before mediaSource is set, so a later handle call tries again.
            val streamUrl = vodItem.streamUrl ?: return
            mediaSource = dataSourceFactory.buildMediaSourceWithoutDrm(streamUrl)

            // Player calls run on Main, while handle's job runs on the scope's own dispatcher.
            coroutineScope.launch(Dispatchers.Main) {
                mediaSource?.let { source ->
                    exoPlayer?.clearMediaItems()
                    // If the player was released in the meantime, exoPlayer is null, and this line
                    // only clears the state's reference.
                    _playerState.update { it.copy(exoPlayer = null) }
                    exoPlayer?.run {
                        playWhenReady = false
                        repeatMode = Player.REPEAT_MODE_ALL
                        addListener(exoPlayerListener)
                        seekToDefaultPosition()
                        _playerState.update {
                            it.copy(exoPlayer = exoPlayer)
                        }
                        setMediaSource(source)
                        prepare()
                        // Set last from isVisible, so a widget that was hidden during setup
                        // prepares without playing. Volume 0 keeps the preview muted.
                        playWhenReady = isVisible
                        volume = 0f
                    }
                }
            }
        }
    }

    private val exoPlayerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // Any playback error hides the preview.
            _playerState.update { it.copy(visible = false) }
            super.onPlayerError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Only the READY state changes visibility. The flag follows playWhenReady, so a
            // prepared but paused player stays hidden.
            if (playbackState == Player.STATE_READY) {
                if (playWhenReady) {
                    _playerState.update { it.copy(visible = true) }
                } else {
                    _playerState.update { it.copy(visible = false) }
                }
            }
        }
    }


    fun onPause() {
        isVisible = false
        // The player is released before the pending load is cancelled.
        releasePlayer()
        handleJob?.cancel()
    }

    fun onResume() {
        isVisible = true
        // After onPause, exoPlayer is null, so a fresh player is built here. Otherwise the
        // existing one is reused.
        if (exoPlayer == null) preparePlayer()
        handle()
    }

    fun onDispose() {
        isVisible = false
        releasePlayer()
    }

    private fun releasePlayer() {
        exoPlayer?.run {
            playWhenReady = false
            stop()
            clearMediaItems()
            release()
            removeListener(exoPlayerListener)
        }
        // Resetting both fields lets the next onResume build a new player and a new source.
        mediaSource = null
        exoPlayer = null
    }
}
