/*
 * Turns ExoPlayer callbacks and calls from the player screen into Horus analytics events for one
 * playback session. Construction registers the controller as analytics, player and frame-metadata
 * listener and posts a session-start event. destroy unregisters it and posts a close event unless
 * playback already ended. Listener callbacks only update fields such as frame counts, bandwidth,
 * bitrate, stream host, viewport and formats; state changes and the public methods call
 * postHorusEvent, which copies those fields into each event. A heartbeat controller holding
 * postHorusEvent is started when playback starts and stopped on pause, rebuffer, end and destroy.
 */
package ru.lorveren.moretv.common.analytics.horus

import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaFormat

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.horus.models.FullscreenMode
import ru.lorveren.moretv.common.analytics.horus.models.HorusEvent
import ru.lorveren.moretv.common.analytics.horus.models.HorusEventName
import ru.lorveren.moretv.common.analytics.horus.models.Module
import ru.lorveren.moretv.common.analytics.horus.models.VideoType
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.calculateBusinessModel
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.tools.drm.DRMType
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * clearEventCounter writes 0 to the app settings under this same string, spelled out there as a
 * literal.
 */
const val horusVideoSessionEventNumKey = "horusEventNumKey"

/**
 * drm, videoSessionId and track go into every event, and session supplies the streaming session
 * and track ids.
 */
class HorusPlayerController(
    private val exoPlayer: ExoPlayer,
    private val session: HorusSession,
    private val drm: DRMType?,
    private val videoSessionId: String,
    private val track: Track
) : AnalyticsListener, Player.Listener, KodeinGlobalAware, VideoFrameMetadataListenerFixed {

    /**
     * Written by both onVideoSizeChanged and onViewRectChanged, so events carry whichever size
     * arrived last; null until one of them runs.
     */
    private var videoFrameSize: Size<Int>? = null
    private val audioManager: AudioManager by instance()

    /**
     * Listeners are removed before the final event, so no callback can post after CLOSE. CLOSE is
     * skipped after STATE_ENDED because SESSION_FINISH was already sent there.
     */
    fun destroy() {
        heartbeatEventController.stopTimer()
        exoPlayer.removeAnalyticsListener(this)
        exoPlayer.removeListener(this)
        exoPlayer.clearVideoFrameMetadataListener(this)

        if (exoPlayer.playbackState != Player.STATE_ENDED) {
            postHorusEvent(HorusEventName.CLOSE)
        }
    }

    /**
     * Host of the URI of the most recently completed load; stays null until a load completes.
     */
    private var host: String? = null
    /**
     * Bits per second from ExoPlayer's estimate; sent only when positive after toInt.
     */
    private var bandwidth = 0L
    private var bitrate: BitrateInfo = BitrateInfo()
    /**
     * Running total for the whole session, never reset.
     */
    private var shownFrames = 0
    /**
     * Overwritten with each report's count rather than summed.
     */
    private var droppedFrames = 0
    /**
     * Set by the first rendered frame and never cleared; it switches postHorusEvent from the short
     * event to the full one.
     */
    private var isVideoLoaded = false

    private val analyticService: AnalyticService by instance<AnalyticService>()
    private val purchaseService: PurchaseService by instance()

    private val heartbeatEventController = HeartbeatEventController(::postHorusEvent)

    /**
     * Set through onPause before a pause takes effect, read when the paused READY state arrives,
     * then reset so a later pause without onPause counts as automatic.
     */
    private var pauseCause: Interactive = Interactive.nonintercative
    private var playCause: Interactive = Interactive.nonintercative

    /**
     * Lets BUFFERING be reported as a rebuffer only after playback has been READY at least once.
     */
    private var wasReady = false

    /**
     * Initializers run in text order, so videoFormat and audioFormat further down are not yet set
     * here. isVideoLoaded is still false, so postHorusEvent takes the short branch that never
     * reads them.
     */
    init {
        exoPlayer.addAnalyticsListener(this)
        exoPlayer.addListener(this)
        exoPlayer.setVideoFrameMetadataListener(this)

        postHorusEvent(HorusEventName.STREAMING_SESSION_START)
    }

    /**
     * Only records the cause; the pause event itself is posted from onPlayerStateChanged.
     */
    fun onPause(interactive: Interactive) {
        pauseCause = interactive
    }

    fun onPlay(interactive: Interactive) {
        if (interactive == Interactive.nonintercative) {
            postHorusEvent(HorusEventName.AUTO_PLAY)
        } else {
            postHorusEvent(HorusEventName.CLICK_PLAY)
        }
    }

    fun onUserError(exception: Throwable, module: Module = Module.PLAYER) {
        postHorusEvent(HorusEventName.USER_ERROR, module, exception)
    }

    /**
     * Seeks not made by the user post nothing.
     */
    fun onSeekTo(interactive: Interactive) {
        if (interactive == Interactive.user) {
            postHorusEvent(HorusEventName.GOTO)
        }
    }

    /**
     * Posts GOTO whatever the cause, unlike onSeekTo.
     */
    fun onSkip() {
        postHorusEvent(HorusEventName.GOTO)
    }

    fun autoSwitchDisplayed() {
        postHorusEvent(HorusEventName.AUTO_SWITCH_START)
    }

    fun onChangeQuality(interactive: Interactive) {
        if (interactive == Interactive.user) {
            postHorusEvent(HorusEventName.CHANGE_QUALITY)
        }
    }

    fun switchTrack(interactive: Interactive) {
        postHorusEvent(
            if (interactive == Interactive.user) {
                HorusEventName.AUTO_SWITCH_CLICK_NEXT_TRACK
            } else {
                HorusEventName.AUTO_SWITCH_NEXT_TRACK
            }
        )
    }

    fun showCredits() {
        postHorusEvent(HorusEventName.AUTO_SWITCH_CLICK_CANCEL)
    }

    fun adInit() {
        postHorusEvent(HorusEventName.AD_REQUEST, Module.AD)
    }

    fun adShowStart() {
        postHorusEvent(HorusEventName.AD_SHOW_START, Module.AD)
    }

    fun adShowEnd() {
        postHorusEvent(HorusEventName.AD_SHOW_END, Module.AD)
    }

    /**
     * Counts each frame handed to rendering; the total goes into full events as shownFrames.
     */
    override fun onVideoFrameAboutToBeRendered(
        presentationTimeUs: Long,
        releaseTimeNs: Long,
        format: Format,
        mediaFormat: MediaFormat?
    ) {
        shownFrames += 1
    }

    private var videoFormat: String = ""
    private var audioFormat: String = ""

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        videoFrameSize = Size(width, height)
    }

    // The viewport reported with events is the player view's visible rect on screen.
    fun onViewRectChanged(rect: Rect) {
        videoFrameSize = Size(rect.width(), rect.height())
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        postHorusEvent(HorusEventName.VIDEO_ERROR, exception = error)
    }

    /**
     * Example: audio 128000 arrives first with video still 0, so no event is posted. Video 2000000
     * then makes both non-zero, so BITRATE_ADAPTATION is posted with total 2128000, and again on
     * every later change.
     */
    private fun setBitrate(value: BitrateInfo) {
        bitrate = value
        if (value.calculated) {
            postHorusEvent(HorusEventName.BITRATE_ADAPTATION)
        }
    }

    /**
     * A positive sampleRate marks an audio format and a positive width a video one. ExoPlayer uses
     * -1 for unset fields, so a format with neither is ignored.
     */
    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        val format = mediaLoadData.trackFormat ?: return

        when {
            format.sampleRate > 0 -> setBitrate(bitrate.copy(audio = format.bitrate))
            format.width > 0 -> setBitrate(bitrate.copy(video = format.bitrate))
        }
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        this.droppedFrames = droppedFrames
    }

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        this.bandwidth = bitrateEstimate
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        host = loadEventInfo.uri.host
    }

    override fun onRenderedFirstFrame() {
        isVideoLoaded = true
    }

    /**
     * The locals shadow the fields of the same name, so the fields are written through this.
     */
    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        val videoFormat = exoPlayer.videoFormat
        val audioFormat = exoPlayer.audioFormat

        when (playbackState) {
            Player.STATE_IDLE -> Unit
            // The first BUFFERING before any READY posts nothing; later ones post REBUFFER and
            // pause the heartbeat.
            Player.STATE_BUFFERING -> if (wasReady) {
                postHorusEvent(HorusEventName.REBUFFER)
                heartbeatEventController.stopTimer()
            }
            Player.STATE_READY -> {
                if (playWhenReady) {
                    heartbeatEventController.startTimer()
                    this.videoFormat = "${videoFormat?.width}x${videoFormat?.height}@${videoFormat?.frameRate}"
                    // Example: codecs mp4a.40.2 at 128000 bps and 48000 Hz gives "mp4a.40.2@128k
                    // (48000Hz)".
                    this.audioFormat = "${audioFormat?.codecs}@${audioFormat?.bitrate?.div(1000)}k (${audioFormat?.sampleRate}Hz)"
                    postHorusEvent(HorusEventName.VIDEO_START)
                } else {
                    // A user pause arrives as CLICK_PAUSE and clears the cause, so the next
                    // unannounced pause is AUTO_PAUSE.
                    if (pauseCause == Interactive.nonintercative) {
                        postHorusEvent(HorusEventName.AUTO_PAUSE)
                    } else {
                        postHorusEvent(HorusEventName.CLICK_PAUSE)
                        onPause(Interactive.nonintercative)
                    }
                    heartbeatEventController.stopTimer()
                }
                // Set after both playing and paused READY states.
                wasReady = true
            }
            Player.STATE_ENDED -> {
                heartbeatEventController.stopTimer()
                postHorusEvent(HorusEventName.SESSION_FINISH)
            }
        }
    }

    /**
     * Builds one HorusEvent from the current fields and posts it through the analytics service;
     * internal so HeartbeatEventController can be given it as a function reference.
     */
    internal fun postHorusEvent(
        name: HorusEventName,
        module: Module = Module.PLAYER,
        exception: Throwable? = null
    ) {
        val videoFormat: String?
        val audioFormat: String?

        val event = when (isVideoLoaded) {
            true -> {
                videoFormat = this.videoFormat
                // An incomplete audio description (missing format fields) is not sent
                audioFormat = this.audioFormat.takeIf { !it.contains("null") }
                // Position is whole seconds, and negatives become 0. readAhead is buffered minus
                // current in seconds, e.g. 12500 ms and 10000 ms give 2.5. Ad events carry no
                // trackId, and fullscreenMode and videoType are fixed.
                HorusEvent(
                    name = name,
                    module = module,
                    exception = exception,
                    streamingSessionId = session.streamingSessionId,
                    trackId = session.trackId.takeIf { module != Module.AD },
                    videoType = VideoType.VIDEO,
                    videoPosition = (exoPlayer.currentPosition / 1000).takeIf { it >= 0 }
                        ?: 0L,
                    viewPortSize = videoFrameSize,
                    fullscreenMode = FullscreenMode.YES,
                    volume = calculateVolumeLvl().toInt(),
                    drm = drm,
                    bitrate = bitrate.total.takeIf { it > 0 },
                    bandWidth = bandwidth.toInt().takeIf { it > 0 },
                    readAhead = (exoPlayer.bufferedPosition / 1000f - exoPlayer.currentPosition / 1000f)
                        .takeIf { it >= 0 } ?: 0f,
                    droppedFrames = droppedFrames,
                    shownFrames = shownFrames,
                    videoFormat = videoFormat,
                    audioFormat = audioFormat,
                    streamHostName = host,
                    videoSessionId = videoSessionId,
                    videoBusinessModel = track.calculateBusinessModel(),
                    userSubscription = purchaseService.generateAnalyticsUserSubscription()
                )
            }
            // Before the first frame, only identifiers, business model and subscription are sent.
            false -> {
                HorusEvent(
                    name = name,
                    module = module,
                    exception = exception,
                    streamingSessionId = session.streamingSessionId,
                    trackId = session.trackId,
                    videoSessionId = videoSessionId,
                    videoBusinessModel = track.calculateBusinessModel(),
                    userSubscription = purchaseService.generateAnalyticsUserSubscription()
                )
            }
        }

        // Every event path ends here.
        analyticService.post(event)
    }

    /**
     * Music stream volume as a percentage, e.g. 7 of a maximum 15 gives 46.67, which the caller
     * truncates to 46.
     */
    private fun calculateVolumeLvl(): Double {
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume.toDouble() * 100
    }

    /**
     * Resolves the settings service from the global Kodein container, so the counter can be
     * cleared without a controller instance.
     */
    companion object : KodeinGlobalAware {
        private val appSettingsService by instance<AppSettingsService>()

        fun clearEventCounter() {
            appSettingsService.set(0, "horusEventNumKey")
        }
    }

    /**
     * Holds the last known audio and video bitrates from downstream formats; unknown values stay
     * 0.
     */
    private class BitrateInfo(
        val audio: Int = 0,
        val video: Int = 0
    ) {
        /**
         * Computed once at construction, so a copy is needed to change it.
         */
        val total = audio + video

        /**
         * True only when both bitrates are non-zero, which is what triggers BITRATE_ADAPTATION.
         */
        val calculated = audio != 0 && video != 0

        fun copy(
            audio: Int = this.audio,
            video: Int = this.video
        ): BitrateInfo {
            // When calculated, this goes through a fresh zeroed instance that is not calculated,
            // so both branches return BitrateInfo(audio, video).
            return if (calculated) {
                BitrateInfo().copy(audio, video)
            } else {
                BitrateInfo(audio, video)
            }
        }
    }
}
