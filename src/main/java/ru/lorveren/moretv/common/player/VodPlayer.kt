/*
 * Drives one ExoPlayer instance through a series of VOD items and reports its state to a delegate
 * and to several analytics sinks. Calling set assigns currentItem. That setter stops playback,
 * checks the item and builds a PlaybackController, which runs the whenReady loader and then allows
 * playback, either at once or once the ad controller is ready. Three flags gate playback:
 * wantsPlay, canPlay and isPause. calculatePlayerState folds them into playWhenReady on the main
 * thread. ExoPlayer callbacks feed the delegate, the ad logic and the dorrara start, pause, stop
 * and heartbeat events. After destroy the player is released, so no other method should be called.
 */
package ru.lorveren.moretv.common.player

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.elbenia.videomore.databinding.ViewAlertDialogBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException
import com.google.android.exoplayer2.video.VideoSize
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dorrara.mediatagsdk.MediatagEvent
import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.core.MulticastDelegate
import ru.lorveren.ctc_android_adsdk.AdController
import ru.lorveren.ctc_android_adsdk.adSettings.ComplexSettings
import ru.lorveren.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.lorveren.ctc_android_adsdk.defaultAdController
import ru.lorveren.interfaces.PlayerListener
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.TnsController
import ru.lorveren.moretv.common.analytics.appmetrica.WatchPointEventController
import ru.lorveren.moretv.common.analytics.appmetrica.events.CounterViewedWithoutRepetition
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerViewEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.GoogleAnalyticsPlayerStateController
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.AdEndEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.AdStartEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.ClosePlayerEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.DrmFormaException
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.LoadTrackExceptionEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.OpenPlayerEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.PauseEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.PlayEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.PlayerExceptionEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.SirenaExceptionEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.TrackLoadOkEvent
import ru.lorveren.moretv.common.analytics.horus.HorusPlayerController
import ru.lorveren.moretv.common.analytics.horus.HorusSession
import ru.lorveren.moretv.common.analytics.horus.models.Module
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.beholder.domain.ScrobblingController
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.PIPEnabledStatusEvent
import ru.lorveren.moretv.common.eventbus.PIPMoveToNextTrackEvent
import ru.lorveren.moretv.common.eventbus.PlayerPlayStatusEvent
import ru.lorveren.moretv.common.eventbus.ProjectCoverEvent
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.models.DrmTypeException
import ru.lorveren.moretv.common.models.Protocol
import ru.lorveren.moretv.common.models.VodRequestException
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.extensions.insertInto
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.interfaces.players.FrameLayoutPlayer
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerSwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAds
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithQuality
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.modules.player.tools.ExoPlayerTimeTracker
import ru.lorveren.moretv.common.modules.player.tools.drm.DRMType
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.modules.rating.RatingProgressAction
import ru.lorveren.moretv.common.modules.rating.RatingVideoProgressController
import ru.lorveren.moretv.common.player.controllers.AdvertTimeoutController
import ru.lorveren.moretv.common.player.controllers.QualitySelector
import ru.lorveren.moretv.common.player.controllers.VideoQualityController
import ru.lorveren.moretv.common.player.controllers.VolumeController
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.layouts.willSet
import ru.lorveren.moretv.purchase_api.PurchaseService
import java.util.Random
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.timer
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Acts as its own ExoPlayer listener and analytics listener, and delegates CoroutineScope to
 * EntityScope. Per-item work, however, is launched in the separate scope property.
 */
class VodPlayer<DelegateType>(
    val delegate: DelegateType,
    val adOverlay: (() -> VastViewOverlay)? = null
) : Player<VodItem>, PlayerWithProgress, PlayerWithAds, FrameLayoutPlayer, PlayerWithQuality, PlayerWithAutoSwitch, KodeinGlobalAware,
    KoinComponent, com.google.android.exoplayer2.Player.Listener, CoroutineScope by EntityScope(), AnalyticsListener
        where
        /**
         * The delegate must satisfy all six delegate interfaces at once, because progress, state,
         * ad, layout, auto-switch and next-track callbacks all go to this single object.
         */
        DelegateType : PlayerWithProgress.Delegate,
        DelegateType : Player.Delegate,
        DelegateType : PlayerWithAds.Delegate,
        DelegateType : FrameLayoutPlayer.Delegate,
        DelegateType : PlayerWithAutoSwitch.Delegate,
        DelegateType : PlayerSwitchPlay.Delegate
{

    // Every analytics post in this class goes through this wrapper, which passes each event
    // unchanged to the injected AnalyticService.
    inner class AnalyticEventFilter {
        fun post(event: AnalyticEvent) {
            return analyticServiceMount.post(event)
        }
    }

    // Kept current by a PIPEnabledStatusEvent subscription that each new item starts.
    // PlaybackHelperDummy reads it when content ends to choose between a delayed event-bus request
    // and showing the next track at once.
    internal var isInPictureInPictureMode: Boolean = false

    // Reads come from the current helper's suppressAds, and the getter returns false when there is
    // no helper. The backing field only lets the setter skip repeated values. Setting true also
    // notifies the horus controller. On the ad helper, every write to suppressAds cancels its ad
    // controller.
    override var autoSwitchDisplayed: Boolean = false
        get() = playbackHelper?.suppressAds ?: false
        set(value) {
            if (value == field) return
            if (value) {
                horusPlayerController?.autoSwitchDisplayed()
            }
            playbackHelper?.suppressAds = value
            field = value
        }

    // Checked in onPlayerError so that a failure while offline is reported as NetworkNotAvailable
    // instead of the raw error.
    private val networkReachabilityService: NetworkReachabilityService by instance()

    internal val eventBus: EventBus by instance()

    // Resolved through Koin, unlike the Kodein-backed instance() fields around it; it receives
    // every dorrara START, PAUSE, STOP and HEARTBEAT event.
    private val dorraraService: DorraraService by inject()

    private val analyticServiceMount: AnalyticService by instance()

    val analyticService = AnalyticEventFilter()

    // Created once per VodPlayer on first use, so every item played in the same player shares one
    // session id in all analytics events.
    val videosessionId: String by lazy { generateVideosessionId() }

    internal var horusPlayerController: HorusPlayerController? by willSet(HorusControllerDestroyer)

    // Handler on the main looper. View changes and player state updates from callbacks are posted
    // through it so they run on the main thread.
    val uiContext = Handler(Looper.getMainLooper())
    // Application context from Kodein. The track selector, bandwidth meter, player and media
    // session are all built with it.
    val context: Context by instance(tag = App)

    private val progressService: ProgressService by inject()

    // Built in init. Its track selector and bandwidth meter are the qualitySelector and
    // bandWidthMeter fields, so quality overrides act on this player.
    val exoPlayer: ExoPlayer
    private val bandWidthMeter: DefaultBandwidthMeter
    private val qualitySelector: QualitySelector
    private val connector : MediaSessionConnector
    private val mediaSession: MediaSessionCompat
    private var volumeController: VolumeController

    private var tracker: ExoPlayerTimeTracker
    private var playbackHelper: PlaybackController? = null


    init {

        // Must exist before the player, because the ExoPlayer builder takes
        // qualitySelector.trackSelector. Adaptive selection lets the player switch among whatever
        // tracks an override allows.
        qualitySelector = QualitySelector(DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()))

        bandWidthMeter = DefaultBandwidthMeter.Builder(context).build()

        val renderersFactory = TweakyRenderersFactory(context)

        // Audio-becoming-noisy handling makes ExoPlayer pause when the audio output is unplugged;
        // buffering uses the default load control.
        exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(qualitySelector.trackSelector)
            .setBandwidthMeter(bandWidthMeter)
            .setLoadControl(DefaultLoadControl())
            .setHandleAudioBecomingNoisy(true)
            .build()

        // The session plus its connector expose this player to system media controls. The session
        // is activated below and released in destroy.
        mediaSession = MediaSessionCompat(context, "ru.lorveren.moretv")
        connector = MediaSessionConnector(mediaSession)
        volumeController = VolumeController(exoPlayer)

        val throttleTracker = ExoPlayerTimeTracker(exoPlayer)

        // Starts muted; the canPlay setter turns sound on only when canPlay changes to true while
        // no content is loading.
        volumeController.mute = true
        // Each tick does three things. It counts a view once per item, posting the rating action
        // and a PlayerViewEvent when the viewed counter's time has passed. It sends the position
        // with the item's duration to the delegate. It forwards the position to scrobbling and
        // tns.
        throttleTracker.startTracking {
            currentItem?.let { track ->
                if (!viewedCounter.isCounterWorked && viewedCounter.isTimeHavePassed(it.playbackPosition)) {
                    RatingVideoProgressController.handleAction(RatingProgressAction.ThirtySecond, track.trackId)

                    analyticService.post(PlayerViewEvent(track.info, videosessionId))
                }
            }

            delegate.onPlaybackPositionChanged(it.copy(it.playbackPosition, getItemDuration()))
            scrobblingController?.setProgress(it.playbackPosition)
            tnsController?.onTick(it.playbackPosition)
        }

        tracker = throttleTracker

        // Both listeners are removed in destroy before the player is stopped and released, so
        // teardown raises no callbacks into this object.
        exoPlayer.addListener(this)
        exoPlayer.addAnalyticsListener(this)
        // Content type 3 is "movie"
        exoPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(3).build(), true)

        mediaSession.isActive = true
        // From here on, media buttons and session commands act on exoPlayer.
        connector.setPlayer(exoPlayer)

        RatingVideoProgressController

    }

    // Assigned only through set. A null value, or one equal to the current item, is ignored.
    // Otherwise the setter resets per-item state synchronously and then loads the item in a
    // coroutine.
    var currentItem: VodItem? = null
        private set(value) {
            value ?: return
            if (field == value) return
            // A new Default-dispatcher scope for each item. The PIP subscription and all per-item
            // coroutines run in it, and destroy sets it to null.
            scope = CoroutineScope(Dispatchers.Default)
            scope?.let {
                eventBus.events
                    .filterIsInstance<PIPEnabledStatusEvent>()
                    .onEach { event ->
                        isInPictureInPictureMode = event.isInPictureInPictureMode
                    }
                    .launchIn(it)
            }
            // Per-item controllers are dropped before the field changes, so none of them reports
            // for the new item.
            scrobblingController = null
            horusPlayerController = null
            // If this is still true when the canPlay setter's posted block runs, that block does
            // nothing. Turning canPlay off during loading therefore neither hides the view nor
            // posts ad start events.
            isContentLoading = true
            field = value
            val hubId = value.info.track.hubId
            val horusSession = HorusSession(hubId)

            // A fresh counter per item, so the view event can fire again for the next item.
            viewedCounter = CounterViewedWithoutRepetition(30, 1)
            // Makes this item's first STATE_READY seek to the saved position and apply the saved
            // quality.
            preparing = true

            // The old helper removes its listeners and stops its ad work here. playbackHelper
            // keeps pointing at it until the coroutine below builds the new one.
            playbackHelper?.destroy()

            scope?.launch {
                userForcedPausePlayAction = false

                // Both setters call calculatePlayerState. With canPlay false, a helper that still
                // reports ready gets playWhenReady set to false.
                wantsPlay = false
                canPlay = false

                // The coroutine runs on a Default thread, so the player is stopped on the main
                // thread.
                withContext(Dispatchers.Main) {
                    exoPlayer.stop()
                }

                try {
                    // An item carrying an error goes straight to the catch block and is reported
                    // like a load failure.
                    if (value.error != null) throw value.error!!

                    tnsController = value.sirenaItem?.heartbeatTns?.let { TnsController(it) }

                    scrobblingController = ScrobblingController(value.trackId, value.info.track.duration)

                    // The auto-switch config is sent only when the sirena item has linked tracks;
                    // a null list leaves the let block without a call.
                    value.sirenaItem?.let { sirenaItem ->
                        delegate.delegateAutoSwitchConfig(
                            AutoSwitchConfig(sirenaItem.autoSwitch, sirenaItem.linkedTracks ?: return@let)
                        )
                    }
                    // Only items with at least one DASH stream can be played
                    if (value !is VodItem.NullItem && value !is VodItem.DefinitelyErrorItem && value.streams.none { it.protocol == Protocol.DASH }) {
                        // NullItem and DefinitelyErrorItem skip this check. The exception thrown
                        // here is posted as DrmFormaException in the catch block.
                        throw DrmTypeException("Format is not supported")
                    }

                    val drmType = DRMType.getDRMType(value)
                    // Loading ends before the helper is built. From here on, canPlay changes show
                    // or hide the view and post ad start and end events.
                    isContentLoading = false

                    // The helper runs loadCurrentItemSource as whenReady before it allows playback.
                    playbackHelper = getPlaybackController(value) { loadCurrentItemSource(value, drmType, horusSession) }

                    // Posted as soon as the helper exists, which can be before whenReady finishes,
                    // since both helpers run it in their own coroutine.
                    analyticService.post(
                        TrackLoadOkEvent(
                            trackId = value.trackId,
                            sessionId = videosessionId
                        )
                    )
                } catch (error: Throwable) {
                    val track = value.info.track
                    // DrmTypeException maps to a DRM format event. Any other throwable not listed
                    // posts no analytics event but still reaches the delegate below.
                    val analyticEvent = when (error) {
                        is VodRequestException -> LoadTrackExceptionEvent(
                            trackId = track.id, sessionId = videosessionId, exception = error
                        )
                        is HSSException,
                        is UnableLoadViewException -> {
                            SirenaExceptionEvent(
                                trackId = track.id, sessionId = videosessionId, exception = error as Exception
                            )
                        }
                        is DrmTypeException -> {
                            DrmFormaException(
                                trackId = track.id, sessionId = videosessionId
                            )
                        }
                        else -> null
                    }
                    if (analyticEvent != null) {
                        analyticService.post(analyticEvent)
                    }
                    horusPlayerController?.onUserError(error, Module.NETWORK)
                    // errorAppeared is delivered on the main thread.
                    withContext(Dispatchers.Main) {
                        delegate.errorAppeared(error)
                    }
                }
            }
        }


    // Set true for each new item and cleared on its first STATE_READY. PlaybackHelper also reads
    // it to decide whether to set the media source itself and whether to reset the position.
    var preparing: Boolean = false

    private var tnsController: TnsController? = null
    // Assigned for each new item in the currentItem setter; the tracker callback reads it only
    // while an item is set.
    private lateinit var viewedCounter: CounterViewedWithoutRepetition

    val projectId: Int?
        get() = currentItem?.info?.project?.id

    val trackId: Int?
        get() = currentItem?.info?.track?.id

    val currentPosition: Long
        get() = exoPlayer.currentPosition

    // A new ScrobblingController per item, cleared on destroy. It receives every tracker position
    // and each invalidateProgress call.
    private var scrobblingController: ScrobblingController? by willSet(ScrobblingControllerDestroyer)

    // Its timer runs while the player is READY and playing, and stops on a READY pause or on
    // destroy.
    private val watchPointEventController: WatchPointEventController = WatchPointEventController(exoPlayer)

    private val purchaseService: PurchaseService by instance()

    // Reassigned for every new item and set to null in destroy. Every launch in this class goes
    // through scope?.launch, so nothing is launched while it is null.
    var scope: CoroutineScope? by willSet(ScopeCanceller)

    // With no ads, PlaybackHelperDummy is ready at once. Otherwise PlaybackHelper receives the ad
    // JSON as bytes and becomes ready only after its ad controller reports back.
    private fun getPlaybackController(item: VodItem, whenReady: suspend () -> Unit): PlaybackController {
        return when (val adsConfig = item.adsConfig()) {
            is VodItem.AdsConfig.NoAds -> PlaybackHelperDummy(item.autoplay, whenReady)
            is VodItem.AdsConfig.ShouldShowAds -> PlaybackHelper(adsConfig.adJson.toByteArray(), item.autoplay, whenReady)
        }
    }

    // Returns 0.0 when no item is set.
    fun getItemDuration(): Double = currentItem?.duration ?: 0.0

    // Runs on Main once the item's source is prepared: the delegate learns the duration before
    // any position is known.
    internal fun currentItemPlaybackFinish() {
        delegate.onPlaybackPositionChanged(PlaybackProgress(contentDuration = getItemDuration()))
    }

    private var playerCanvas: StyledPlayerView? = null

    // The player is detached from the view before the view is removed, so the old view stops
    // rendering this player.
    private fun destroyView() {
        playerCanvas?.player = null
        playerCanvas?.removeFromSuperView()
        playerCanvas = null
    }

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {
        // When insertInto returns true, the method returns at once: no new view is built and no
        // OpenPlayerEvent is posted.
        if (playerCanvas?.insertInto(container) == true) return

        destroyView()

        // The view has no built-in controls or artwork, a black background and shutter, and takes
        // no focus, so controls and focus are handled outside it.
        playerCanvas = StyledPlayerView(container.context).apply {
            alpha = 1f
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            useController = false
            useArtwork = false
            player = exoPlayer
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
            setShutterBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
            isFocusable = false
            // Only a real change of bounds sends the new visible rectangle to the horus
            // controller. The rectangle is measured in the layout callback and the call is made on
            // IO.
            addOnLayoutChangeListener { _, leftA, topA, rightA, bottomA, leftB, topB, rightB, bottomB ->
                if (leftA != leftB || topB != topA || rightA != rightB || bottomA != bottomB) {
                    val rect = Rect().apply { getGlobalVisibleRect(this) }
                    scope?.launch(Dispatchers.IO) {
                        horusPlayerController?.onViewRectChanged(rect)
                    }
                }
            }
        }

        container.addView(playerCanvas)

        // Posted only when an item is already set.
        currentItem?.let { analyticService.post(OpenPlayerEvent(it.info.track.id, sessionId = videosessionId)) }
    }

    override fun detachFromContainer() {
        currentItem?.let { analyticService.post(ClosePlayerEvent(it.info.track.id, sessionId = videosessionId)) }
    }

    // Order matters. Timers and per-item controllers stop first, then the helper and tracker. The
    // listeners are removed before the player is reset, stopped, cleared and released. The media
    // session and the view go last.
    override fun destroy() {
        watchPointEventController.stopTimer()
        scrobblingController = null
        scope = null
        dorraraTimer?.cancel()
        dorraraTimer = null
        playbackHelper?.destroy()
        tracker.stopTracking()
        exoPlayer.removeListener(this)
        exoPlayer.removeAnalyticsListener(this)
        exoPlayer.seekToDefaultPosition()
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        exoPlayer.release()
        mediaSession.isActive = false
        mediaSession.release()
        destroyView()
        horusPlayerController = null
    }

    override fun set(item: VodItem) {
        currentItem = item
    }

    // Set by the first decoder error. While it is set, play does not re-prepare an idle player,
    // and canPlay turning true or the ad helper becoming ready sets the media source again.
    // Cleared when canPlay turns false.
    private var wasMediaCodecVideoDecoderException: Boolean = false
    // Set by the first error with code 1004, so that only later ones reach the delegate and
    // analytics.
    private var wasUnexpectedRuntimeErrorException: Boolean = false

    // Read whenever the player is re-prepared; while it is null, the re-prepare step in play does
    // nothing.
    var mediaSource: MediaSource? = null

    // Set by play and pause. While it is true, calculatePlayerState keeps playWhenReady false, and
    // the ad helper skips the preroll on a first READY.
    var isPause = false

    // An idle player without a previous decoder error gets the source again and is prepared on the
    // main thread, which resets its position. The play wish is always recorded. While canPlay is
    // false (during ads or loading), the method returns before notifying horus, analytics, the
    // event bus or dorrara.
    override fun play(interactive: Interactive) {
        if (exoPlayer.playbackState == ExoPlayer.STATE_IDLE &&
            !wasMediaCodecVideoDecoderException)
        {
            uiContext.post {
                mediaSource ?: return@post
                exoPlayer.setMediaSource(mediaSource!!, true)
                exoPlayer.prepare()
            }
        }

        isPause = false
        wantsPlay = true
        if (!canPlay) return
        horusPlayerController?.onPlay(interactive)
        currentItem?.let { analyticService.post(PlayEvent(it.info.track.id, videosessionId, interactive)) }

        // Marks user-driven actions so that the ad helper's next READY can start or resume a pause
        // roll; the helper clears the flag after that READY.
        userForcedPausePlayAction = interactive == Interactive.user

        // With an active subscription, ads are suppressed on the current ad helper, which also
        // cancels its ad controller. The dummy helper is left alone.
        if (purchaseService.activeSubscription != null) {
            (playbackHelper as? VodPlayer<DelegateType>.PlaybackHelper)?.suppressAds = true
        }

        scope?.launch(Dispatchers.IO) {
            eventBus.emitEvent(PlayerPlayStatusEvent(true))
        }
        // Sends a dorrara START and starts its heartbeat, unless START is already the latest
        // dorrara event.
        sendPlayDorraraEvent()
    }

    // isPauseEvent selects a PAUSE or a STOP dorrara event. The heartbeat timer is also
    // cancelled here, at once, not only in the launched coroutine.
    override fun pause(interactive: Interactive, isPauseEvent: Boolean) {
        isPause = true
        horusPlayerController?.onPause(interactive)
        currentItem?.let { analyticService.post(PauseEvent(it.info.track.id, videosessionId, interactive)) }

        userForcedPausePlayAction = interactive == Interactive.user
        // This write makes calculatePlayerState set playWhenReady to false, once the helper is
        // ready.
        wantsPlay = false
        // On the ad helper, a pending pause-roll timer is cancelled only for non-user pauses; the
        // dummy does nothing.
        playbackHelper?.pause()
        scope?.launch(Dispatchers.IO) {
            eventBus.emitEvent(PlayerPlayStatusEvent(false))
        }
        if (isPauseEvent) {
            sendPauseDorraraEvent()
        } else {
            sendStopDorraraEvent()
        }
        dorraraTimer?.cancel()
        dorraraTimer = null
    }

    // Decoder and unexpected runtime errors are tolerated once before being reported
    override fun onPlayerError(error: PlaybackException) {
        // Cases are checked in order: no network, decoder error, error code 1004, anything else.
        // The first decoder error or code 1004 error is swallowed, with no delegate call and no
        // report. The next error of the same kind is shown and reported, so two decoder errors in
        // a row give one errorAppeared and one PlayerExceptionEvent.
        val shouldReport: Boolean
        // Offline failures are recorded to Crashlytics and shown to the delegate as
        // NetworkNotAvailable, whatever the actual error was.
        if (networkReachabilityService.status !is NetworkReachability.Status.Reachable) {
            FirebaseCrashlytics.getInstance().recordException(ApiFixedError.NetworkNotAvailable)
            delegate.errorAppeared(ApiFixedError.NetworkNotAvailable)
            shouldReport = true
        }
        else if (error.cause is MediaCodecVideoDecoderException) {
            if (wasMediaCodecVideoDecoderException) {
                shouldReport = true
                delegate.errorAppeared(error)
            } else {
                // Only marks the error; play and the canPlay setter read this flag when
                // re-preparing the source.
                wasMediaCodecVideoDecoderException = true
                shouldReport = false
            }
        }
        else if (error.errorCode == 1004) {
            if (wasUnexpectedRuntimeErrorException) {
                shouldReport = true
                delegate.errorAppeared(error)
            } else {
                wasUnexpectedRuntimeErrorException = true
                shouldReport = false
            }
        }
        else {
            shouldReport = true
            delegate.errorAppeared(error)
        }
        // The report carries the error's localized message, or an empty string if it has none.
        if (shouldReport) {
            analyticService.post(
                PlayerExceptionEvent(
                    trackId = 0,
                    sessionId = videosessionId,
                    reason = error.localizedMessage ?: ""
                )
            )
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The state change is recorded here at once; the view and delegate updates below are
        // posted to the main thread.
        GoogleAnalyticsPlayerStateController.stateWasChanged(track = currentItem?.info?.track, sessionId = videosessionId, playerState = playbackState)
        uiContext.post {
            // Keeps the screen on only while the player is buffering or ready and wants to play.
            playerCanvas?.keepScreenOn = playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED && playWhenReady
            delegate.onPlaybackStateChanged(
                when (playbackState) {
                    ExoPlayer.STATE_IDLE -> PlaybackState.IDLE
                    ExoPlayer.STATE_BUFFERING -> PlaybackState.BUFFERING
                    ExoPlayer.STATE_READY -> {
                        // Reaching READY clears the postroll flag that the ad helper sets on
                        // ENDED.
                        isPostroll = false
                        // On an item's first READY, a coroutine seeks to the saved position,
                        // playWhenReady is recomputed, and the saved quality is applied. Clearing
                        // preparing makes this run once per item.
                        if (preparing) {
                            scope?.launch {
                                seekToSavedPosition()
                            }
                            calculatePlayerState()
                            setQuality(VideoQualityController.currentQuality, Interactive.nonintercative)
                            preparing = false
                        }
                        // The delegate gets PLAYING or PAUSED from playWhenReady, and tns, the
                        // watch-point timer and PlayerPlayStatusEvent follow the same value.
                        if (exoPlayer.playWhenReady) {
                            tnsController?.onPlay()
                            currentItem?.info?.let { watchPointEventController.startTimer(it, videosessionId) }
                            scope?.launch(Dispatchers.IO) {
                                eventBus.emitEvent(PlayerPlayStatusEvent(true))
                            }
                            PlaybackState.PLAYING
                        } else {
                            tnsController?.onPause()
                            watchPointEventController.stopTimer()
                            scope?.launch(Dispatchers.IO) {
                                eventBus.emitEvent(PlayerPlayStatusEvent(false))
                            }
                            PlaybackState.PAUSED
                        }
                    }
                    // The delegate sees ENDED as IDLE; next-track and postroll handling are done
                    // in the helpers' own listeners.
                    ExoPlayer.STATE_ENDED -> PlaybackState.IDLE
                    else -> PlaybackState.IDLE
                }
            )
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Height is divided by the pixel aspect ratio and rounded. Example: 720 by 576 with ratio
        // 1.25 gives 576 / 1.25 = 460.8, so Size(720, 461).
        val size = Size(videoSize.width, (videoSize.height / videoSize.pixelWidthHeightRatio).roundToInt())
        delegate.onVideoFrameSizeChanged(size)

        Log.d("#vod", "onVideoSizeChanged: size: $size")
        Log.d("#vod", "onVideoSizeChanged: videoSize: ${videoSize.width} - ${videoSize.height}")
    }

    // Heartbeat timer. It is started after a START is sent, and cancelled by pause and destroy, or
    // by a STOP or PAUSE when no START follows.
    private var dorraraTimer: Timer? = null
    // At most one of these three flags is true. Each send sets its own flag and clears the other
    // two, so a repeat of the same event type is dropped until another type is sent.
    private var isDorraraPlayEventSend = false
    private var isDorraraStopEventSend = false
    private var isDorraraPauseEventSend = false

    // The timestamp is chosen in order. A positive newPosition is used as is. A nonzero interval
    // is added to the delegate's position and truncated. Otherwise the position is rounded, and a
    // missing position gives 0. Example: position 42.6 with interval 10 gives 52; with no interval
    // it gives 43.
    private fun sendPlayDorraraEvent(newPosition: Long = 0L, interval: Double = 0.0) {
        if (!isDorraraPlayEventSend) {
            isDorraraPlayEventSend = true
            isDorraraStopEventSend = false
            isDorraraPauseEventSend = false
            scope?.launch(Dispatchers.IO) {
                val track = currentItem ?: return@launch
                val trackMorpheusId = track.info.track.morpheusId.toString()
                val eventTimestamp: Long = if (newPosition > 0) {
                    newPosition
                } else if (interval != 0.0) {
                    delegate.getPlaybackPosition()
                        ?.let { (it.playbackPosition + interval).toLong() }
                        ?: 0
                } else {
                    delegate.getPlaybackPosition()
                        ?.playbackPosition
                        ?.roundToLong()
                        ?: 0
                }
                Log.d("dorrara_event", "VodPlayer sendPlayDorraraEvent.\ntrackMorpheusId: $trackMorpheusId\neventTimestamp: $eventTimestamp\ntype: START")
                dorraraService.sendEventSafely(trackMorpheusId, eventTimestamp, MediatagEvent.ViewTypes.START)
                val intervalForDorraraHeartbeat = 30000L
                // The timer is restarted under the lock only if START is still the latest event. A
                // pause or stop that arrived while the event was being sent therefore leaves no
                // heartbeat running.
                synchronized(this@VodPlayer) {
                    dorraraTimer?.cancel()
                    dorraraTimer = null
                    if (isDorraraPlayEventSend) {
                        // Fires every 30 seconds on the timer's own thread, with the first tick
                        // right away.
                        dorraraTimer = timer(period = intervalForDorraraHeartbeat) {
                            sendHeartbeatDorraraEvent()
                        }
                    }
                }
            }
        }
    }

    private fun sendStopDorraraEvent() {
        if (!isDorraraStopEventSend) {
            isDorraraStopEventSend = true
            isDorraraPlayEventSend = false
            isDorraraPauseEventSend = false
            scope?.launch(Dispatchers.IO) {
                val track = currentItem ?: return@launch
                val trackMorpheusId = track.info.track.morpheusId.toString()
                val eventTimestamp: Long = delegate.getPlaybackPosition()
                    ?.playbackPosition
                    ?.roundToLong()
                    ?: 0
                Log.d("dorrara_event", "VodPlayer sendStopDorraraEvent.\ntrackMorpheusId: $trackMorpheusId\neventTimestamp: $eventTimestamp\ntype: STOP")
                dorraraService.sendEventSafely(trackMorpheusId, eventTimestamp, MediatagEvent.ViewTypes.STOP)
                // The timer is cancelled only if no START was sent since. In seekTo and skip a
                // STOP is followed at once by a START, and this check keeps the new heartbeat
                // alive.
                synchronized(this@VodPlayer) {
                    if (!isDorraraPlayEventSend) {
                        dorraraTimer?.cancel()
                        dorraraTimer = null
                    }
                }
            }
        }
    }

    private fun sendPauseDorraraEvent() {
        if (!isDorraraPauseEventSend) {
            isDorraraPauseEventSend = true
            isDorraraStopEventSend = false
            isDorraraPlayEventSend = false
            scope?.launch(Dispatchers.IO) {
                val track = currentItem ?: return@launch
                val trackMorpheusId = track.info.track.morpheusId.toString()
                val eventTimestamp: Long = delegate.getPlaybackPosition()
                    ?.playbackPosition
                    ?.roundToLong()
                    ?: 0
                Log.d("dorrara_event", "VodPlayer sendPauseDorraraEvent.\ntrackMorpheusId: $trackMorpheusId\neventTimestamp: $eventTimestamp\ntype: PAUSE")
                dorraraService.sendEventSafely(trackMorpheusId, eventTimestamp, MediatagEvent.ViewTypes.PAUSE)
                synchronized(this@VodPlayer) {
                    if (!isDorraraPlayEventSend) {
                        dorraraTimer?.cancel()
                        dorraraTimer = null
                    }
                }
            }
        }
    }

    // Sends whatever position the delegate reports at tick time. Does nothing when scope is null
    // or no item is set.
    internal fun sendHeartbeatDorraraEvent() {
        scope?.launch(Dispatchers.IO) {
            val track = currentItem ?: return@launch
            val trackMorpheusId = track.info.track.morpheusId.toString()
            val eventTimestamp: Long = delegate.getPlaybackPosition()
                ?.playbackPosition
                ?.roundToLong()
                ?: 0
            Log.d("dorrara_event", "VodPlayer sendHeartbeatDorraraEvent.\ntrackMorpheusId: $trackMorpheusId\neventTimestamp: $eventTimestamp\ntype: HEARTBEAT")
            dorraraService.sendEventSafely(trackMorpheusId, eventTimestamp, MediatagEvent.ViewTypes.HEARTBEAT)
        }
    }

    private fun stopCoverPlayer() {
        // Does nothing when the item has no project.
        val id = currentItem?.info?.project?.id ?: return
        scope?.launch {
            eventBus.emitCoverEvent(ProjectCoverEvent(id, false))
        }
    }

    // Position is in seconds, converted to milliseconds and clamped to the duration. Example: 90.5
    // s gives 90500 ms, and with a 60000 ms duration the player seeks to 60000. The dorrara START
    // gets the position rounded to whole seconds, 91 here.
    override fun seekTo(position: Double, interactive: Interactive) {
        sendStopDorraraEvent()
        val durationMillis = (position * 1000).toLong()
        sendPlayDorraraEvent(position.roundToLong())
        if (durationMillis >= exoPlayer.duration) {
            exoPlayer.seekTo(exoPlayer.duration)
        } else {
            exoPlayer.seekTo(durationMillis)
        }
        horusPlayerController?.onSeekTo(interactive)
    }

    // Resumes from the stored stop time unless at least 99 % was viewed, in which case it starts
    // from 0. If there is no stored progress, or the lookup throws, the item's
    // rollbackProgressSeconds is used. Example: 50 % viewed with stopTime 1200 seeks to 1200.
    suspend fun seekToSavedPosition() {
        val item = currentItem ?: return
        val progress = try {
            progressService.getProgress(item.info.track.id)
        } catch (e: Throwable) {
            null
        }
        val position = progress?.let { if (it.getViewedPercentage() < 99) it.stopTime else 0.0 } ?:
                item.rollbackProgressSeconds
        // The player is used from its application thread only
        withContext(Dispatchers.Main) { seekTo(position, Interactive.nonintercative) }
    }

    // The interval is in seconds and is added to the current position in milliseconds. Example:
    // interval 10 at 5000 ms gives 15000. Any target at or past the duration seeks to the
    // duration. The dorrara START adds the interval to the delegate's position.
    override fun skip(interval: Double) {
        sendStopDorraraEvent()
        val durationMillis = (interval * 1000).toLong() + exoPlayer.currentPosition
        sendPlayDorraraEvent(interval = interval)
        if (durationMillis >= exoPlayer.duration) {
            exoPlayer.seekTo(exoPlayer.duration)
        } else {
            exoPlayer.seekTo(durationMillis)
        }
        horusPlayerController?.onSkip()
    }

    override fun setFillType(type: FillType) {
        // Has no effect before a view exists. FILL uses zoom, which crops the video to fill the
        // view.
        playerCanvas?.resizeMode = when (type) {
            FillType.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            FillType.FILL -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    // Applies the quality to the track selector at once; the stored preference in
    // VideoQualityController is not changed here.
    override fun setQuality(quality: PlaybackQuality, interactive: Interactive) {
        horusPlayerController?.onChangeQuality(interactive)
        qualitySelector.setQuality(quality)
    }
    override val qualityList get() = qualitySelector.qualityList
    // null until a video format is known.
    override val videoResolution: Int? get() = exoPlayer.videoFormat?.height

    // Set when content ends on the ad helper; cleared on the next READY.
    var isPostroll = false

    private var isContentLoading = false

    // Writes of the current value are ignored. The posted block runs on the main thread and only
    // when content is not loading. false hides and mutes the view, clears the decoder-error flag
    // and posts an ad start. true re-prepares after a decoder error without resetting position,
    // shows and unmutes the view, and posts an ad end. calculatePlayerState posts its own update
    // after this block.
    internal var canPlay = true
        set(value) {
            if (field == value) return
            field = value
            uiContext.post {
                if (!isContentLoading) {
                    if (value) {
                        mediaSource?.let { mediaSource ->
                            if (wasMediaCodecVideoDecoderException) {
                                exoPlayer.setMediaSource(mediaSource, false)
                                exoPlayer.prepare()
                            }

                        }
                        playerCanvas?.alpha = 1f
                        volumeController.mute = false
                    } else {
                        wasMediaCodecVideoDecoderException = false
                        playerCanvas?.alpha = 0f
                        volumeController.mute = true
                    }
                    if (!value) {
                        delegate.onAdStarted()
                        currentItem?.let {
                            analyticService.post(
                                AdStartEvent(
                                    trackId = it.info.track.id,
                                    sessionId = videosessionId
                                )
                            )
                        }
                    } else {
                        delegate.onAdFinished()
                        currentItem?.let {
                            analyticService.post(
                                AdEndEvent(
                                    trackId = it.info.track.id,
                                    sessionId = videosessionId
                                )
                            )
                        }
                    }
                }
            }
            calculatePlayerState()
        }
    // True after a user play or pause until the ad helper's next READY. It also lets an ENDED
    // player take a new playWhenReady.
    private var userForcedPausePlayAction: Boolean = false

    // Every write, even of an unchanged value, recomputes playWhenReady.
    internal var wantsPlay = false
        set(value) {
            field = value
            calculatePlayerState()
        }

    // Does nothing until the helper is ready. On the main thread it skips a player whose playback
    // thread has stopped. It also skips an ENDED player unless the last action came from the user.
    // Otherwise playback runs only when wantsPlay and canPlay are true and isPause is false.
    private fun calculatePlayerState() {
        if (playbackHelper?.isReady != true) return
        uiContext.post {
            if (!exoPlayer.isValid()) return@post
            if (exoPlayer.playbackState == ExoPlayer.STATE_ENDED && !userForcedPausePlayAction) return@post
            exoPlayer.playWhenReady = wantsPlay && canPlay && !isPause
        }
    }

    override fun invalidateProgress() {
        scrobblingController?.invalidateProgress()
    }

    override fun switchTrack(interactive: Interactive) {
        horusPlayerController?.switchTrack(interactive)
    }

    override fun showCredits() {
        horusPlayerController?.showCredits()
    }

    // Helper for items without ads. It is ready at once, runs whenReady, then allows playback and
    // plays if autoplay is set; its pause does nothing.
    internal inner class PlaybackHelperDummy(
        autoplay: Boolean,
        override val whenReady: suspend () -> Unit
    ) : PlaybackController,
        com.google.android.exoplayer2.Player.Listener
    {

        override val isReady = true
        override var suppressAds: Boolean = false

        init {
            HorusPlayerController.clearEventCounter()
            exoPlayer.addListener(this)
            scope?.launch {
                whenReady()
                // canPlay turns true only after whenReady finishes. isContentLoading is already
                // false, so the view is shown and unmuted here.
                canPlay = true
                wantsPlay = autoplay
            }
        }

        override fun destroy() {
            exoPlayer.removeListener(this)
        }

        override fun pause() {
        }

        // Registered alongside VodPlayer's own listener; it handles keep-screen-on, the cover and
        // the end of content.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            uiContext.post {
                playerCanvas?.keepScreenOn = playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED && playWhenReady
            }
            when (playbackState) {
                ExoPlayer.STATE_READY -> {
                    if (exoPlayer.playWhenReady) {
                        // The cover is stopped only when real playback begins.
                        stopCoverPlayer()
                    }
                }
                ExoPlayer.STATE_ENDED -> {
                    // In picture-in-picture mode the next track is asked for through the event bus
                    // after the postroll timeout; otherwise it is shown at once.
                    if (isInPictureInPictureMode) {
                        scope?.launch(Dispatchers.IO) {
                            delay(PostrollTimeout.POST_ROLL_TIMEOUT)
                            eventBus.emitEvent(PIPMoveToNextTrackEvent { delegate.showNextTrack() })
                        }
                    } else {
                        delegate.showNextTrack()
                    }
                }
            }
        }
    }

    // Helper for items with ads. Its ad controller is initialised from the JSON.
    // onAdControllerReady then runs whenReady, enables the pause roll if the midroll list calls
    // for it, allows playback and marks the helper ready. After that, READY states drive the
    // preroll and pause rolls, and ENDED is handed to the controller.
    internal inner class PlaybackHelper(
        adJson: ByteArray,
        val autoplay: Boolean,
        override val whenReady: suspend () -> Unit
    ) : PlaybackController,
        com.google.android.exoplayer2.Player.Listener,
        ru.lorveren.interfaces.Player, KodeinGlobalAware
    {

        // Notified with setPlaybackState(true) once the media source is loaded.
        override var listeners: MulticastDelegate<PlayerListener> = MulticastDelegate()

        override val isReady: Boolean
            get() = _isReady

        // Stays false until onAdControllerReady finishes; setReady also recomputes playWhenReady.
        private var _isReady = false
        fun setReady(value: Boolean) {
            _isReady = value
            calculatePlayerState()
        }

        // Limits the preroll request to the first READY that comes while not paused.
        private var isNewItem = true
        private var isPreRollPlayed = false

        // Every write cancels the ad controller, whether the value is true or false.
        override var suppressAds: Boolean = false
            set(value) {
                field = value
                controller.cancel()
            }

        var isMediaSourceLoaded: Boolean = false
        private var tracker: ExoPlayerTimeTracker

        private val advertTimeoutController: AdvertTimeoutController by instance()
        internal val appSettingsService:       AppSettingsService      by instance()

        // Settings are read through lambdas, so the current app settings apply on each read. The
        // ad time limit is scaled by 1000, and the confirm lambda opens showAlertDialog.
        private val config = ComplexSettings(
            { getContainer() },
            { appSettingsService.adsMaxTvTime * 1000 },
            { _, _, _ -> },
            null, null, null, false, null, null, null,
            { appSettingsService.adsNumberOfTv },
            null,
            this@VodPlayer.adOverlay,
            null,
            false,
            { confirm -> showAlertDialog(confirm) }
        )

        val controller: AdController = AdController.defaultAdController(this, config)
        var shouldPlayPauseRoll = false

        private var timerPauseRollJob: Job? = null

        init {
            exoPlayer.addListener(this)

            // If the ad JSON cannot be used, the helper acts as if the controller were ready with
            // no midrolls, so content still starts.
            try {
                controller.initialize(adJson)
            } catch (exception: Exception) {
                onAdControllerReady(controller, emptyList())
            }

            // A separate tracker passes playback positions to PlaybackTrackerAction for this
            // helper; destroy stops it.
            val playerTimeTracker = ExoPlayerTimeTracker(exoPlayer)
            playerTimeTracker.startTracking(PlaybackTrackerAction(this))
            tracker = playerTimeTracker
        }

        // null when the view is missing or its parent is not a ViewGroup.
        fun getContainer() = playerCanvas?.parent as? ViewGroup

        override fun adFinished(adWasShown: Boolean) {
            // Only an ad that was actually shown restarts the ad timeout.
            if (adWasShown)
                advertTimeoutController.resetTimeout()
        }

        override fun shouldStartAd(): Boolean {
            return advertTimeoutController.shouldAdStart()
        }

        override fun destroy() {
            tracker.stopTracking()
            exoPlayer.removeListener(this)
            controller.cancel()
        }

        override fun pause() {
            // A pending pause-roll timer survives a user pause; any other pause cancels it.
            if (!userForcedPausePlayAction) {
                timerPauseRollJob?.cancel()
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            uiContext.post {
                playerCanvas?.keepScreenOn = playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED && playWhenReady
            }
            when (playbackState) {
                ExoPlayer.STATE_READY -> {
                    // With ads suppressed no ad logic runs, but the cover and the user flag are
                    // still handled.
                    if (!suppressAds) {
                        when {
                            // The first READY of the item that comes while not paused asks for the
                            // preroll. Later READYs after a user resume play a pending pause roll.
                            // After a user pause they start the pause-roll timer.
                            isNewItem && !isPause -> {
                                playerWillStartPlaying()
                                isNewItem = false
                            }
                            exoPlayer.playWhenReady && userForcedPausePlayAction -> {
                                playPauseRollIfNeeded()
                            }
                            !exoPlayer.playWhenReady && userForcedPausePlayAction -> {
                                launchPauseRollTimer()
                            }
                        }
                    }
                    if (exoPlayer.playWhenReady) {
                        stopCoverPlayer()
                    }
                    // Cleared here so that later automatic READY states are not taken as user
                    // actions.
                    userForcedPausePlayAction = false
                }
                ExoPlayer.STATE_ENDED -> {
                    isPostroll = true
                    // The helper stops listening once content ends, so it handles ENDED only once.
                    exoPlayer.removeListener(this)
                    if (!suppressAds) {
                        controller.playerDidEndPlaying()
                    }
                    scope?.launch {
                        PlayerStateChangedCoroutine(this@VodPlayer, this@PlaybackHelper).execute()
                    }
                }
            }
        }

        // Runs whenReady first. If any midroll position lies in 0.0..1.0, the roll types are
        // computed, and a PAUSE type enables the pause roll; [0.0, 0.5] passes this check and an
        // empty list skips it. Playback is then allowed. On the main thread, the source is set
        // again after a decoder error or when preparing is over, resetting position only in the
        // latter case. Finally the helper becomes ready.
        override fun onAdControllerReady(adController: AdController, mid: List<Double>) {
            scope?.launch {
                isMediaSourceLoaded = false
                whenReady()
                if (mid.any { it in 0.0..1.0 }) {
                    val rolls = RollsTypeFactory.getRollsFromMid(mid, appSettingsService.adsMaxTvTime)
                    if (rolls.contains(AdsRollType.PAUSE)) {
                        shouldPlayPauseRoll = true
                    }
                }
                setCanPlay(true)

                withContext(Dispatchers.Main) {
                    mediaSource?.let { mediaSource ->
                        if (wasMediaCodecVideoDecoderException || !preparing) {
                            exoPlayer.setMediaSource(mediaSource, !preparing)
                            exoPlayer.prepare()
                        }
                    }
                    isMediaSourceLoaded = true
                    listeners.invokeListeners { it.setPlaybackState(true) }
                    exoPlayer.prepare()
                }
                setReady(true)
            }
        }

        // The controller is asked for the preroll once per helper, and so once per item.
        fun playerWillStartPlaying() {
            if (!isPreRollPlayed) {
                controller.playerWillStartPlaying()
                isPreRollPlayed = true
            }
        }

        // Sets VodPlayer.canPlay, with its show, mute and ad event effects, and also sets the
        // view's alpha on the main thread.
        override fun setCanPlay(canPlay: Boolean) {
            this@VodPlayer.canPlay = canPlay
            scope?.launch(Dispatchers.Main) {
                playerCanvas?.alpha = if (canPlay) 1f else 0f
            }
        }

        internal fun generateRandomInt(
            min: Int = 0,
            max: Int = Int.MAX_VALUE - 1
        ): Int = Random().nextInt((max - min) + 1) + min

        // Only one timer is pending at a time; after PAUSE_AD_DELAY it asks the controller for the
        // pause roll.
        private fun launchPauseRollTimer() {
            timerPauseRollJob?.cancel()
            timerPauseRollJob = scope?.launch {
                delay(AdsMidRollProvider.PAUSE_AD_DELAY)
                controller.playerWillStartPause()
            }
        }

        // A pending pause roll is played once; without one, a resume cancels any waiting timer.
        private fun playPauseRollIfNeeded() {
            if (shouldPlayPauseRoll) {
                controller.playerWillContinue()
                shouldPlayPauseRoll = false
            } else {
                timerPauseRollJob?.cancel()
            }
        }

        // Not shown in TV UI mode or when there is no activity, and in those cases confirm is
        // never called. Each button dismisses the dialog and then passes its answer.
        fun showAlertDialog(confirm: (Boolean) -> Unit) {
            val uiModeManager: UiModeManager = Kodein.global.direct.instance()
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) return
            val binding = ViewAlertDialogBinding.inflate(LayoutInflater.from(context), getContainer(), false)
            val dialog = AlertDialog.Builder(context.activity() ?: return)
                .setView(binding.root)
                .create()
            binding.acceptBtn.setOnClickListener {
                dialog.dismiss()
                confirm(true)
            }
            binding.declineBtn.setOnClickListener {
                dialog.dismiss()
                confirm(false)
            }
            // The transparent window background leaves only the inflated layout visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    // Shared view of both helpers. isReady gates calculatePlayerState, whenReady is the loader
    // passed in by getPlaybackController, and autoSwitchDisplayed reads suppressAds.
    internal interface PlaybackController {
        val whenReady: suspend () -> Unit
        fun pause()
        val isReady: Boolean
        fun destroy()
        var suppressAds: Boolean
    }

}

/**
 * Проверяет, жив ли поток воспроизведения [ExoPlayer].
 */
internal fun ExoPlayer?.isValid(): Boolean =
    this?.let { it.playbackLooper?.thread?.isAlive == true } ?: false

/**
 * A new random id for one player's viewing session.
 */
private fun generateVideosessionId(): String = UUID.randomUUID().toString()
