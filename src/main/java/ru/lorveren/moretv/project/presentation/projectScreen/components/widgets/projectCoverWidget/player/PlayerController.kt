/*
 * Builds a muted, looping ExoPlayer for one track and exposes it, with a visibility flag, through
 * playerState. Construction creates the player and calls handle. After a delay, handle asks the
 * injected VodItemFactory for the track's stream, builds a media source and hands it to the player
 * on the main thread. The isVisible flag, set by onPause and onResume, decides whether playback
 * starts once the source is prepared, and a shared listener turns ready and error events into the
 * visible field. onDispose releases the player, and only init creates one, so nothing recreates it
 * afterwards.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lorveren.moretv.common.models.TrackId
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.modules.player.extensions.buildMediaSourceWithoutDrm
import ru.lorveren.moretv.common.player.controllers.QualitySelector
import ru.lorveren.moretv.common.player.data_source.MoreDataSourceFactory

class PlayerController(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val trackId: Int,
) : KoinComponent {

    private val vodItemFactory: VodItemFactory by inject()
    /**
     * The adaptive track selector is wrapped here, and its trackSelector is handed to the player
     * builder in preparePlayer, so stream variants are chosen adaptively.
     */
    private val qualitySelector = QualitySelector(DefaultTrackSelector(context,  AdaptiveTrackSelection.Factory()))

    private var handleJob: Job? = null
    private var mediaSource: MediaSource? = null
    private var exoPlayer: ExoPlayer? = null

    private val _playerState: MutableStateFlow<PlayerState> = MutableStateFlow(PlayerState())
    val playerState: StateFlow<PlayerState> = _playerState.asStateFlow()

    /**
     * Remembers the last lifecycle call, so a source that finishes loading after onPause does not
     * start playing.
     */
    private var isVisible: Boolean = true

    init {
        preparePlayer()
        handle()
    }

    private fun preparePlayer() {
        exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(qualitySelector.trackSelector)
            .setBandwidthMeter(
                DefaultBandwidthMeter.Builder(context).build()
            )
            .setLoadControl(
                DefaultLoadControl()
            ).build()
    }

    fun handle() {
        handleJob.run {
            // A still-running load turns repeated calls into a no-op, while a finished or
            // cancelled job lets a new load start.
            if (this != null && this.isActive) return
            handleJob = coroutineScope.launch {
                delay(1500)
                try {
                    // The item starts at position 0.0. A null item ends the load quietly, and any
                    // exception is only logged, never rethrown.
                    val vodItem = vodItemFactory.create(TrackId(trackId), 0.0, false)
                    vodItem ?: return@launch
                    prepareMedia(vodItem)
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                    Log.e(TAG, exception.toString())
                }
            }
        }
    }

    private fun prepareMedia(vodItem: VodItem) {
        // Only onDispose clears mediaSource, so once a source is built, later loads never rebuild
        // it.
        if (mediaSource != null) return

        val dataSourceFactory = DefaultDataSourceFactory(
            context, MoreDataSourceFactory(
                userAgent = "MoreTv",
                listener = DefaultBandwidthMeter.Builder(context).build()
            )
        )
        // A null stream URL leaves mediaSource null, so a later handle call retries the whole
        // load.
        vodItem.streamUrl?.let {
            mediaSource = dataSourceFactory.buildMediaSourceWithoutDrm(
                url = it
            )

            coroutineScope.launch(Dispatchers.Main) {
                // Re-read on the main thread because onDispose may have cleared the source before
                // this block runs.
                val source = mediaSource ?: return@launch

                exoPlayer?.clearMediaItems()
                // Publishing null before the player makes the later update a real change, since
                // StateFlow ignores a value equal to the current one.
                _playerState.update { playerState ->
                    playerState.copy(exoPlayer = null)
                }
                exoPlayer?.let { exoPlayer ->
                    exoPlayer.playWhenReady = false //Indicates whether playback should proceed when the Player#getPlaybackState is STATE_READY.
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ALL // Sets whether playback should be repeated

                    // prepareMedia only gets this far while mediaSource is null, so the listener
                    // is added once per built source.
                    exoPlayer.addListener(exoPlayerListener)

                    exoPlayer.seekToDefaultPosition()
                    _playerState.update { playerState ->
                        playerState.copy(exoPlayer = this@PlayerController.exoPlayer)
                    }
                    exoPlayer.setMediaSource(source)

                    exoPlayer.prepare()
                    // Playback starts only if the host is currently visible, and the preview plays
                    // muted.
                    exoPlayer.playWhenReady = isVisible
                    exoPlayer.volume = 0.0f
                }
            }
        }
    }

    fun onPause() {
        isVisible = false
        exoPlayer?.pause()
    }

    fun onResume() {
        isVisible = true
        // This works even before a source is prepared, because the player starts as soon as it
        // becomes ready.
        exoPlayer?.playWhenReady = true
    }

    fun onDispose() {
        isVisible = false
        exoPlayer?.playWhenReady = false
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
        exoPlayer?.release()
        // Nulling both fields turns later lifecycle calls into no-ops through the safe calls.
        exoPlayer?.removeListener(exoPlayerListener)
        mediaSource = null
        exoPlayer = null
    }

    private val exoPlayerListener = object : Player.Listener {
        // Only the ready state changes visibility, mirroring playWhenReady, so buffering or ended
        // states leave the flag as it was.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                if (playWhenReady) {
                    _playerState.update { playerState ->
                        playerState.copy(visible = true)
                    }
                } else {
                    _playerState.update { playerState ->
                        playerState.copy(visible = false)
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Any playback error hides the player.
            _playerState.update { playerState ->
                playerState.copy(visible = false)
            }
            super.onPlayerError(error)
        }
    }

    companion object {
        const val TAG = "PlayerController"
    }
}
