/*
 * Drives the on-screen controls layered over on-demand video playback. A single immutable
 * OverlayViewModel holds activeness, brightness, volume, blocking, fill type, size mode, playback
 * state, item, progress and auto-switch state. Every change goes through the viewModel setter,
 * which compares the new state with the old one in onStateChanged and visualizeState and touches
 * only the views whose part changed. The player delegate pushes data in through set,
 * setPlaybackState, setPlaybackPosition, setAutoSwitchConfig and setSizeMode, while the click,
 * scrub and tap-rewind listeners wired in setUpView call back into the delegate; setUpView reads
 * the bindings that loadLayout fills. Background work runs in one IO scope with a supervisor job
 * that destroy cancels, two java.util.Timer instances drive the auto-switch countdown and the ad
 * heartbeat, and the inner AdOverlayCustom renders ad controls and reports play, stop and
 * heartbeat events through the outer overlay.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import android.media.AudioManager
import android.view.LayoutInflater
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayAutoSwitchBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayControlsVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayProgressBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlaySplashScreenVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayToolbarVodBinding
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.common.eventbus.PIPEnabledStatusEvent
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.models.SplashScreenSettings
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.tools.PlayerActions
import ru.lorveren.moretv.modules.player.player.tools.PlayerAdditionalActionsDialogController
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.SwipeControlReactioneer
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlayImpl
import ru.lorveren.moretv.modules.player.player.vod.VodOverlayRootView
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService
import android.view.ViewGroup
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.types.playercontroller.OverlayBaseView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.extensions.updateCutoutMarginsLeftAndRight
import ru.lorveren.moretv.common.extensions.updateCutoutPaddings
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import android.content.Context
import android.util.AttributeSet
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingEventsABC
import kotlinx.coroutines.GlobalScope
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.SeasonType
import ru.lorveren.moretv.modules.player.OverlayOptionView
import com.elbenia.mobile.R
import com.github.debop.kodatimes.millis
import com.google.android.exoplayer2.ui.TimeBar
import ru.lorveren.moretv.common.analytics.appmetrica.events.SwitchOrientationClickEvent
import ru.lorveren.moretv.common.extensions.getStatusBarHeight
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.getCutoutPaddingLeftAndRight
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.ui.customview.IconByPercent
import android.content.res.Configuration
import com.google.firebase.perf.FirebasePerformance
import kotlin.jvm.internal.Ref
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.core.utils.isTablet
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.common.extensions.getPxInt
import ru.lorveren.moretv.common.models.prepareAndSetBadge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.async
import ru.lorveren.moretv.common.services.repos.TrackKey
import android.util.Log
import net.dorrara.mediatagsdk.MediatagEvent
import ru.lorveren.moretv.modules.player.player.vod.TapCountingView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.elbenia.mobile.databinding.AdsdkCustomOverlayBinding
import com.github.debop.kodatimes.seconds
import kotlin.concurrent.timer
import ru.lorveren.ctc_android_adsdk.adSettings.VastViewGoToContext
import ru.lorveren.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.lorveren.ctc_android_adsdk.adSettings.VastViewOverlayListener
import ru.lorveren.moretv.common.extensions.hideKeyboard

/**
 * The delegate must satisfy every bound in the where clause, so this overlay can call playback,
 * fill, quality, auto-switch, track selection and analytics methods on one object.
 * TapRewindOverlay is delegated to a TapRewindOverlayImpl built from that same delegate.
 */
open class VodOverlay<ItemType : VodItem, DelegateType>(delegate: DelegateType) :
    AnimatedVodOverlay<ItemType, DelegateType>(delegate), KoinComponent, KodeinGlobalAware,
    OverlayWithProgress, BlockableOverlay, FrameLayoutOverlay, OverlayWithQuality,
    OverlayWithAutoSwitch, OverlaySwitchPlay,
    DisableableRestartWatching, HandleSearchAgainBtn,
    TapRewindOverlay by TapRewindOverlayImpl(delegate)
        where DelegateType : BaseComposition<*, *, *>,
              DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate,
              DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate,
              DelegateType : OverlayWithAutoSwitch.Delegate,
              DelegateType : TrackSelector,
              DelegateType : OverlayAnalyticsHandler {

    /**
     * Pending auto-hide job started by the activeness setter. It is cancelled whenever activeness
     * is set again, so only the most recent Active(true) can hide the overlay.
     */
    private var activenessJob: Job? = null
    private var autoSwitchBinding: ViewPlayerOverlayAutoSwitchBinding? = null
    private var autoSwitchConfig: AutoSwitchConfig? = null
    private var autoSwitchController: AutoSwitchController? = null
    /**
     * Set when prepareAutoSwitchState runs and cleared in showNextTrack once a next track is
     * found. While it is set, visualizeState skips the ShowAutoNextEvent analytics, so that event
     * goes out once each time the panel appears.
     */
    private var autoSwitchOverlayShowed = false
    /**
     * Delayed fade-out job for the brightness indicator; volumeControlStateJob plays the same role
     * for volume. Each is cancelled before its control's state is applied again.
     */
    private var brightControlStateJob: Job? = null
    private var continueWatchingJob: Job? = null
    private var controlsBinding: ViewPlayerOverlayControlsVodBinding? = null
    /**
     * Ad playback time in whole seconds, written by AdOverlayCustom.updateCounter and sent as the
     * timestamp of every ad event.
     */
    internal var currentAdTime = 0L
    private var eventShowPromoJob: Job? = null
    private var frameSize: Size<Int>? = null
    internal var inFavourites = false
    /**
     * Set when an AdOverlayCustom is constructed; unblockOverlay sends the ad-finish event only
     * when this is true.
     */
    private var isAdStarted = false
    private var isInPictureInPictureMode = false
    /**
     * True between a tap-rewind tick and the final skip. While true, position updates do not move
     * the progress bar, and setPlaybackPosition skips the auto-switch check.
     */
    private var isSeeking = false
    private var dorraraAdTimer: Timer? = null
    /**
     * Prefetched full info for the linked next and previous tracks, started by setAutoSwitchConfig
     * and awaited by onNextClick and showNextTrack. It is null when the config has no usable
     * auto-switch.
     */
    protected var nextTrackDeferred: Deferred<TrackFullInfo?>? = null
    protected var previousTrackDeferred: Deferred<TrackFullInfo?>? = null
    private var progressBinding: ViewPlayerOverlayProgressBinding? = null
    private var projectId: Int? = null
    internal var splashScreenBinding: ViewPlayerOverlaySplashScreenVodBinding? = null
    /**
     * Last step reached by the continue-watching countdown. It persists across items, so once it
     * reaches 10 the prompt is not shown again, and a restarted countdown resumes from the stored
     * step.
     */
    private var stepTimerContinueWatching: Int? = null
    /**
     * Auto-switch countdown timer created in setPlaybackPosition. Either auto-switch button,
     * showNextTrack or destroy cancels it.
     */
    private var timer: Timer? = null
    private var toolbarBinding: ViewPlayerOverlayToolbarVodBinding? = null
    internal var trackDisclaimerShown = false
    private var volumeControlStateJob: Job? = null

    /**
     * Inflated by loadLayout each time the layout is (re)built; overlayBaseView returns the
     * current root.
     */
    internal lateinit var binding: FragmentPlayerOverlayVodBinding

    val overlayBaseView: VodOverlayRootView get() = binding.root

    /**
     * Repositories and services come from Kodein, except the Dorrara service, which comes from
     * Koin.
     */
    private val fullInfoRepository: TrackFullInfoRepository by instance()

    private val favouritesRepository: FavoritesRepository by instance()
    private val userService: UserService by instance()
    private val audioManager: AudioManager by instance()
    private val purchaseService: PurchaseService by instance()
    internal val eventBus: EventBus by instance()
    private val preferencesStorageRepository: PreferencesStorageRepository by instance()
    internal val dorraraService: DorraraService by inject()

    /**
     * Every coroutine in this class runs in this scope. The SupervisorJob keeps one failing child
     * from cancelling the others, and destroy cancels the whole scope, which also ends the event
     * bus subscription below.
     */
    internal val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    )

    private var isRestartWatchingEnabled = true

    /**
     * Brightness is kept on a 0..20 scale starting at 10, which visualizeState turns into a window
     * brightness of 10 / 20 = 0.5. The continue-watching countdown ends at step 10.
     */
    companion object {
        const val DEFAULT_BRIGHTNESS = 10
        const val DEFAULT_MAX_BRIGHTNESS = 20
        private const val RESTART_WATCHING_FINAL_COUNT = 10
        const val AD_MORHEUS_ID = "advContentId"
    }

    internal var splashScreenSetting: SplashScreenSettings? = null

    /**
     * Loads the splash settings in the background. Until the load finishes, splashScreenSetting
     * stays null and setTrackDisclaimer gets a null disclaimer image.
     */
    init {
        scope.launch {
            splashScreenSetting = preferencesStorageRepository.getSplashScreenSettings()
        }
    }

    // Follows picture-in-picture mode changes published on the event bus
    private var eventPIPModeJob: Job? = eventBus.events
        .filterIsInstance<PIPEnabledStatusEvent>()
        .map { it.isInPictureInPictureMode }
        .onEach { isInPictureInPictureMode = it }
        .launchIn(scope)

    /**
     * Factory for the ad control overlay. Each call builds a new AdOverlayCustom on the context of
     * the current overlay view and throws if no view exists. Construction itself sends the ad
     * start event and starts the heartbeat timer.
     */
    internal val adViewOverlay: () -> AdOverlayCustom = {
        AdOverlayCustom(view?.context ?: throw Exception())
    }

    /**
     * The property initializer assigns the backing field directly, so this first state is not
     * passed to onStateChanged. Its size mode comes from the current orientation and its volume is
     * read from the music stream. setUpView renders this state later with a null old state.
     */
    internal var viewModel = OverlayViewModel(
        mode = currentOrientation,
        volumeControlState = ControlState(
            false,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        ),
        brightControlState = ControlState(false, DEFAULT_MAX_BRIGHTNESS, DEFAULT_BRIGHTNESS),
    )
        set(value) {
            // onStateChanged runs before the field is replaced. Code reached from it that reads
            // viewModel therefore still sees the previous state, for example the item used for the
            // auto-next analytics event.
            onStateChanged(value, field)
            field = value
        }

    /**
     * Handles the choices from the more-actions dialog. Fill and Fit update the view model and ask
     * the delegate for that fill type, quality choices go to the delegate, and picture-in-picture
     * is requested on an IO coroutine.
     */
    private val additionalActionController = object : PlayerAdditionalActionsDialogController() {

        override fun selectAction(action: PlayerActions) {
            when (action) {
                is PlayerActions.Fill -> {
                    viewModel = viewModel.copy(fillType = FillType.FILL)
                    delegate.requestFillType(FillType.FILL)
                }
                is PlayerActions.Fit -> {
                    viewModel = viewModel.copy(fillType = FillType.FIT)
                    delegate.requestFillType(FillType.FIT)
                }
                is PlayerActions.OpenQualityDialog -> {
                    showQualityDialog(delegate.qualityList)
                }
                is PlayerActions.SetQuality -> {
                    delegate.requestQuality(action.quality)
                }
                is PlayerActions.PictureInPicture -> {
                    scope.launch(Dispatchers.IO) { emitEnterToPipModeEvent() }
                }
                else -> Unit
            }
        }

        override fun onDialogShow() {
            // Active(false) keeps the overlay shown without auto-hide while the dialog is open.
            // Closing the dialog restores Active(true), which hides the overlay two seconds later.
            this@VodOverlay.activeness = OverlayActiveness.Active(false)
        }

        override fun onDialogClose() {
            this@VodOverlay.activeness = OverlayActiveness.Active(true)
        }

        override fun allowedQualitiesList() = delegate.qualityList

        override fun videoResolution(): Int? = delegate.getVideoResolution()
    }

    override val touchReactioneer: BaseOverlayReactioneer = SwipeControlReactioneer(this)

    /**
     * The auto-switch countdown and ad heartbeat timers run outside the coroutine scope, so they
     * are stopped separately before the scope itself is cancelled.
     */
    override fun destroy() {
        super.destroy()
        eventPIPModeJob?.cancel()
        timer?.cancel()
        stopAdDorraraTimer()
        scope.cancel()
    }
    /**
     * Applies the effects that belong to the player rather than the views. A new fill type or size
     * mode is requested from the delegate, and a size mode change also rebuilds the layout in the
     * current parent, because the layout depends on the mode. Rendering is then left to
     * visualizeState.
     */
    private fun onStateChanged(
        newState: OverlayViewModel,
        oldState: OverlayViewModel = OverlayViewModel(
            OverlayActiveness.Inactive,
            ControlState(false, DEFAULT_MAX_BRIGHTNESS, DEFAULT_BRIGHTNESS),
            ControlState(
                false,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            )
        )
    ) {
        if (newState.fillType != oldState.fillType) {
            delegate.requestFillType(newState.fillType)
        }
        if (newState.mode != oldState.mode) {
            // The minified player always fits the video into its frame
            val fillType = when (newState.mode) {
                SizeMode.MINIFIED -> FillType.FIT
                else -> newState.fillType
            }
            delegate.requestFillType(fillType)
            (view?.parent as? ViewGroup)?.let {
                // The rebuild happens only while the view has a ViewGroup parent.
                rebuildLayout(it)
            }
        }

        visualizeState(newState, oldState)
    }

    /**
     * Compares each part of the new state with the old one and updates only the views for parts
     * that changed. A null old state, as passed from setUpView, makes every check fire except
     * where the new value is itself null, such as an absent item or auto-switch state.
     */
    private fun visualizeState(newState: OverlayViewModel, oldState: OverlayViewModel?) {
        // The blocked flag hides the whole container and keeps the screen on while blocked. This
        // part runs even before the content view exists.
        overlayContainer?.let {
            if (oldState == null || newState.isBlocked != oldState.isBlocked ) {
                it.visibility = if (newState.isBlocked) View.GONE else View.VISIBLE
                it.keepScreenOn = newState.isBlocked
            }
        }
        // Everything below needs the inflated view, so it is skipped until the layout exists.
        val view = view ?: return
        if (newState.activeness != oldState?.activeness) {
            val clickHolder = binding.clickHolder
            // In picture-in-picture mode the controls stay hidden even when the state says Active.
            if (newState.activeness is OverlayActiveness.Active && !isInPictureInPictureMode) {
                showOverlayWithAnimation(clickHolder)
            } else {
                hideOverlayWithAnimation(clickHolder)
            }
        }
        if (newState.brightControlState != oldState?.brightControlState) {
            val clickHolder = binding.clickHolder
            brightControlStateJob?.cancel()
            brightControlStateJob = null
            clickHolder.context.let {
                // Window brightness can only be set through an Activity. In any other context the
                // indicator still shows the value but the screen is not changed. Example: a value
                // of 15 with a max of 20 gives screenBrightness 0.75.
                if (it is Activity) {
                    val params = it.window.attributes
                    params.screenBrightness = newState.brightControlState.value.toFloat() / newState.brightControlState.maxValue
                    it.window.attributes = params
                }
            }
            // A visible state shows the indicator at once and stops any running fade by clearing
            // animations and resetting alpha to 1.
            if (newState.brightControlState.visible) {
                binding.brightControl.apply {
                    clearAnimation()
                    alpha = 1f
                    maxValue = newState.brightControlState.maxValue
                    value = newState.brightControlState.value
                    visibility = View.VISIBLE
                }
            } else {
                // Fade the control out after a short delay
                brightControlStateJob = scope.launch(Dispatchers.Main) {
                    // The indicator starts fading 500 ms after a hidden state arrives, fades over
                    // 100 ms and is set to GONE when the fade ends. A new state within that window
                    // cancels this job first.
                    delay(500)
                    binding.brightControl.apply {
                        clearAnimation()
                        animate()
                            .alpha(0f)
                            .setDuration(100)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.brightControl.visibility = View.GONE
                                }
                            })
                    }
                }
            }
        }
        if (newState.volumeControlState != oldState?.volumeControlState) {
            volumeControlStateJob?.cancel()
            volumeControlStateJob = null
            try {
                // Flags of 0 change the music stream volume without showing the system volume
                // panel. The platform can refuse the change with a SecurityException, which is
                // recorded; the indicator below is updated either way.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, newState.volumeControlState.value, 0
                )
            } catch (ex: SecurityException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            if (newState.volumeControlState.visible) {
                binding.volumeControl.apply {
                    clearAnimation()
                    alpha = 1f
                    maxValue = newState.volumeControlState.maxValue
                    value = newState.volumeControlState.value
                    visibility = View.VISIBLE
                }
            } else {
                // Fade the control out after a short delay
                volumeControlStateJob = scope.launch(Dispatchers.Main) {
                    delay(500)
                    binding.volumeControl.apply {
                        clearAnimation()
                        animate()
                            .alpha(0f)
                            .setDuration(100)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.volumeControl.visibility = View.GONE
                                }
                            })
                    }
                }
            }
        }

        if (newState.state != oldState?.state) {
            // The screen stays on while playing or buffering and is allowed to turn off when
            // paused or idle.
            view.keepScreenOn = when (newState.state) {
                PlaybackState.PLAYING,
                PlaybackState.BUFFERING -> true
                PlaybackState.PAUSED,
                PlaybackState.IDLE -> false
            }
            // One control is shown per state: playing shows pause, paused or idle shows play, and
            // buffering shows the loading spinner.
            when (newState.state) {
                PlaybackState.PLAYING -> {
                    controlsBinding?.apply {
                        playBtn.visibility = View.INVISIBLE
                        pauseBtn.visibility = View.VISIBLE
                        loadProgress.visibility = View.INVISIBLE
                    }
                }
                PlaybackState.PAUSED,
                PlaybackState.IDLE -> {
                    controlsBinding?.apply {
                        playBtn.visibility = View.VISIBLE
                        pauseBtn.visibility = View.INVISIBLE
                        loadProgress.visibility = View.INVISIBLE
                    }
                }
                PlaybackState.BUFFERING -> {
                    controlsBinding?.apply {
                        playBtn.visibility = View.INVISIBLE
                        pauseBtn.visibility = View.INVISIBLE
                        loadProgress.visibility = View.VISIBLE
                    }
                }
            }
        }
        if (newState.item != oldState?.item) {
            // A new item restarts the continue-watching check from scratch, refreshes the toolbar
            // titles and favourite state, and runs setupCallback with the view.
            continueWatchingJob?.cancel()
            continueWatchingJob = scope.launch(Dispatchers.IO) {
                showContinueWatching(newState.item)
            }
            bindProjectName(newState)
            setupCallback?.invoke(view)
        }
        // During a tap-rewind preview the bar keeps its preview position instead of following
        // playback. Otherwise the duration text shows the remaining time and the scrubber text
        // shows the current position.
        if (newState.progress.playbackPosition != oldState?.progress?.playbackPosition) {
            if (!isSeeking) {
                progressBinding?.apply {

                    progressBar.setPosition(newState.progress.position.millis.toLong())
                    durationText.text = newState.progress.remainingTime.humanReadableTimeInterval()
                    scrubberPositionTimeText.text = newState.progress.position.humanReadableTimeInterval()
                }
            }
        }
        // When the duration changes, the duration text shows the full duration. Position updates
        // above put the remaining time in that same text.
        if (newState.progress.contentDuration != oldState?.progress?.contentDuration) {
            progressBinding?.apply {
                progressBar.setDuration(newState.progress.duration.millis.toLong())
                durationText.text = newState.progress.duration.humanReadableTimeInterval()
                scrubberPositionTimeText.text = newState.progress.position.humanReadableTimeInterval()
            }
        }
        if (newState.progress.bufferingPosition != oldState?.progress?.bufferingPosition) {
            progressBinding?.progressBar?.setBufferedPosition(newState.progress.buffer.millis.toLong())
        }
        if (newState.autoSwitchState != oldState?.autoSwitchState) {
            // The show event is sent only until prepareAutoSwitchState marks the panel as shown,
            // so countdown ticks after the first do not repeat it. Here viewModel still holds the
            // previous state, as described at the setter.
            if (!autoSwitchOverlayShowed) {
                viewModel.item?.info?.let {
                    delegate.sendEvent(
                        OverlayAnalyticsHandler.OverlayAnalyticsEvent.ShowAutoNextEvent(
                            trackInfo = it,
                            timeCursor = viewModel.progress.analyticTimeCursor,
                            nextProjectId = autoSwitchConfig?.linkedTracks?.next?.projectId
                        )
                    )
                }
            }
            prepareAutoSwitchState(newState, oldState)
        }
        // In landscape, cutout paddings are reapplied on every state change, not only when the
        // mode changes.
        view.context.apply {
            if (isLandscape()) {
                with(binding) {
                    topControls.updateCutoutPaddings()
                    playTimeBack.updateCutoutMarginsLeftAndRight()
                    controlsContainer.updateCutoutPaddings()
                }
            }
        }
    }

    // Continue-watching flow: decides whether to show the restart prompt, posts its analytics event
    // and runs the countdown timer.

    private suspend fun showContinueWatching(item: VodItem?) {
        // The prompt needs three things: a saved stop time above zero on the track's view, restart
        // watching not disabled, and a countdown that has not already finished. If any is missing,
        // isShowRestartWatching becomes false and nothing is shown.
        val isContentReallyHasView = (item?.info?.track?.view?.stopTime ?: 0) > 0
        isShowRestartWatching = isRestartWatchingEnabled && isContentReallyHasView && !(stepTimerContinueWatching == RESTART_WATCHING_FINAL_COUNT)

        if (!isShowRestartWatching) return

        // The SHOW event is skipped while the overlay is blocked, but the prompt and its countdown
        // still start.
        if (!viewModel.isBlocked) {
            analyticService.post(
                ContinueWatchingEventsABC(
                    ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.SHOW
                )
            )
        }

        withContext(Dispatchers.Main) {
            handleContinueWatchingVisibility(isVisible = true)
        }
        // The countdown resumes from stepTimerContinueWatching, which is null only before the
        // first countdown.
        startContinueWatchingTimer(this, stepTimerContinueWatching)
    }
    // Counts the prompt's seconds from the given step up to 10, pausing while the overlay is blocked.
    private suspend fun startContinueWatchingTimer(overlay: VodOverlay<ItemType, DelegateType>, initialStep: Int?) {
        // Timing traced from a null step. After one second of delay, steps 0 to 9 are stored one
        // second apart. Step 10 is reached about 11 seconds after the start; it hides the prompt
        // and cancels the continue-watching job. A start at step 11 or more returns at once.
        var step = initialStep ?: 0
        if (step >= (RESTART_WATCHING_FINAL_COUNT + 1))
            return
        delay(1000)
        while (true) {
            overlay.stepTimerContinueWatching = step
            // While the overlay is blocked, the method calls itself with the stored step. It
            // therefore waits another second and checks again without advancing.
            if (overlay.viewModel.isBlocked) {
                startContinueWatchingTimer(overlay, overlay.stepTimerContinueWatching)
                return
            }

            if (step == RESTART_WATCHING_FINAL_COUNT) {
                withContext(Dispatchers.Main) {
                    overlay.handleContinueWatchingVisibility(false)
                }
                overlay.continueWatchingJob?.cancel()
                return
            }

            step++
            if (step >= (RESTART_WATCHING_FINAL_COUNT + 1))
                return
            delay(1000)
        }
    }

    /**
     * Fills the toolbar titles for the item, then refreshes the project id, the purchasable
     * product, the promo visibility and the favourite state.
     */
    private fun bindProjectName(newState: OverlayViewModel) {
        val title = newState.item?.info?.season
        val subtitle = newState.item?.info?.track?.numInSeason
        val project = newState.item?.info?.project

        toolbarBinding?.projectName?.apply {
            text = newState.item?.info?.project?.title ?: ""
        }

        toolbarBinding?.projectSubtitle?.visibility = View.VISIBLE

        // The season and episode subtitle is shown only for a series whose season is of NORMAL
        // type and has a number, and whose track has a number in its season. In every other case
        // the subtitle view is hidden.
        if (title?.number == null ||
            subtitle == null ||
            title?.viewType != SeasonType.NORMAL ||
            project?.type != Project.ProjectType.SERIES) {
            toolbarBinding?.projectSubtitle?.visibility = View.GONE
        } else {
            // The text is built from the season number and the episode number around fixed words.
            toolbarBinding?.projectSubtitle?.text = "${title?.number} C\u0435\u0437\u043e\u043d $subtitle \u0441\u0435\u0440\u0438\u044f"
        }

        // Precondition: the item, its info and its project must be non-null here, since the !!
        // operators throw otherwise.
        projectId = newState.item!!.info!!.project!!.id
        purchaseProduct = purchaseService.availableForBuyProduct
        changePromoView()
        var inFavourites = false
        val currentUser = userService.currentUser
        // Favourites are checked only for a signed-in, non-anonymous user; for others the
        // inFavourites field keeps its previous value. The check runs in GlobalScope, so it is not
        // tied to the scope that destroy cancels.
        if (currentUser != null && !currentUser.isAnonymous) {
            GlobalScope.launch {
                // Check whether the current project is among the user's favourites
                favouritesRepository.getCheck().getOrNull()?.let { favouritesCheck ->
                    if (favouritesCheck.isNotEmpty()) {
                        inFavourites = favouritesCheck.any {
                            val matches = it.externalId == newState.item!!.info!!.project!!.id
                            matches
                        }
                    }
                }
                this@VodOverlay.inFavourites = inFavourites
                withContext(Dispatchers.Main) {
                    // applyFavouriteState touches views, so it runs on the main thread.
                    applyFavouriteState(inFavourites)
                }
            }
        }
    }
    override fun detachFromContainer() {
        // Clears the keep-screen-on flag that the playback state set, before the view is detached.
        view?.keepScreenOn = false
        super.detachFromContainer()
    }
    /**
     * Inflates without attaching to the container and binds each sub-layout to the same root, so
     * all sub-bindings point into this one tree. A rebuild replaces them all together.
     */
    override fun loadLayout(container: ViewGroup): View {
        binding = FragmentPlayerOverlayVodBinding.inflate(
            LayoutInflater.from(container.context),
            container, false
        )

        splashScreenBinding = ViewPlayerOverlaySplashScreenVodBinding.bind(binding.root)
        progressBinding = ViewPlayerOverlayProgressBinding.bind(binding.root)
        autoSwitchBinding = ViewPlayerOverlayAutoSwitchBinding.bind(binding.root)
        toolbarBinding = ViewPlayerOverlayToolbarVodBinding.bind(binding.root)
        controlsBinding = ViewPlayerOverlayControlsVodBinding.bind(binding.root)

        return binding.root
    }
    /**
     * Chooses the option panel type from the project type: MOVIE gives vod, a missing type gives
     * unknown and any other type gives serial. The argument is only checked for null; the panel
     * that gets updated is the one inside binding.
     */
    private fun setupOptionContainerType(optionContainer: View?) {
        optionContainer?.let {
            binding.optionContainer.type = when(viewModel.item?.info?.project?.type) {
                Project.ProjectType.MOVIE -> OverlayOptionView.ViewType.vod
                null -> OverlayOptionView.ViewType.unknown
                else -> OverlayOptionView.ViewType.serial
            }
        }
    }

    /**
     * Wires every listener on the newly built layout. It then renders the whole current state with
     * visualizeState(viewModel, null), because the new views hold none of it yet.
     */
    override fun setUpView(contentView: View) {
        setupOptionContainerType(contentView)

        overlayBaseView.restartWatchingButton?.setOnClickListener {
            /**
             * аналитика для continueWatching
             */
            analyticService.post(
                ContinueWatchingEventsABC(ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.START)
            )
            resetProgress()
            handleContinueWatchingVisibility(false)
        }
        autoSwitchBinding?.continueWatching?.apply {
            setOnClickListener {
                // Declining auto-next sends the cancel event, stops the countdown and clears
                // autoSwitchState, which hides the panel through prepareAutoSwitchState, and then
                // asks the delegate to show credits.
                delegate.sendEvent(
                    OverlayAnalyticsHandler
                        .OverlayAnalyticsEvent
                        .CancelAutoNextEvent(
                            viewModel.item?.info!!,
                            viewModel.progress.analyticTimeCursor,
                            autoSwitchConfig?.linkedTracks?.next?.projectId
                        )
                )
                timer?.cancel()
                viewModel = viewModel.copy(autoSwitchState = null)
                delegate.autoSwitchDisplayed = false
                delegate.showCredits()
            }
        }
        autoSwitchBinding?.autoNextBtn?.apply {
            setOnClickListener {
                viewModel.item?.info?.let { info ->
                    delegate.sendEvent(
                        OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickAutoNextEvent(
                            info, viewModel.progress.analyticTimeCursor,
                            autoSwitchConfig?.linkedTracks?.next?.projectId
                        )
                    )
                }
                // Both auto-switch buttons cancel the timer, clear autoSwitchState and report
                // the prompt hidden. This one then switches to the next track instead of showing
                // credits.
                timer?.cancel()
                viewModel = viewModel.copy(autoSwitchState = null)
                delegate.autoSwitchDisplayed = false
                // The switch is reported to the delegate as a user action. showNextTrack then
                // hides the panel and selects the prefetched next track.
                delegate.switchTrack(Interactive.user)
                delegate.trackIsOverOnWatchNext()
                showNextTrack()
            }
        }
        controlsBinding?.playBtn?.setOnClickListener {
            delegate.play()
        }
        controlsBinding?.pauseBtn?.setOnClickListener {
            delegate.pause(true)
        }
        // The orientation option toggles between MINIFIED and EXPANDED and reports the click to
        // analytics.
        binding.optionContainer.overlayOptionBinding.switchOrientationOption.setOnClickListener {
            delegate.requestSizeMode(
                if (viewModel.mode == SizeMode.MINIFIED)
                    SizeMode.EXPANDED
                else SizeMode.MINIFIED
            )
            analyticService.post(SwitchOrientationClickEvent())
        }
        // Playback is paused in every case, but the episode list opens only when the delegate is a
        // VodComposition and the item has info.
        binding.optionContainer.overlayOptionBinding.seriesListOption.setOnClickListener {
            delegate.pause()
            viewModel.item?.info?.let { info ->
                delegate.sendEvent(
                    OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickEpisodeListEvent(
                        info, viewModel.progress.analyticTimeCursor
                    )
                )
                (delegate as? VodComposition<*>)?.showEpisodeListScreen(
                    info,
                    viewModel.progress.analyticTimeCursor
                )
            }
        }
        // This event carries the next track id, whereas the auto-next events carry the next
        // project id.
        binding.optionContainer.overlayOptionBinding.nextEpisodeOption.setOnClickListener {
            viewModel.item?.info?.let { info ->
                delegate.sendEvent(
                    OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickNextSeriesEvent(
                        info, viewModel.progress.analyticTimeCursor,
                        autoSwitchConfig?.linkedTracks?.next?.trackId
                    )
                )
            }
            onNextClick()
        }
        progressBinding?.progressBar?.apply {
            addListener(object : TimeBar.OnScrubListener {
                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    // TimeBar reports positions in milliseconds, and the formula divides by 1000
                    // before scaling by contentDuration. Example: a 1000 px bar with no cutout
                    // padding and a 100 px wide label leaves 950 px of travel. At 1,800,000 ms of
                    // a 3600-second item, the label moves to x = 950 / 3600 × 1800 = 475.
                    val widthOfBar =
                        (progressBinding?.progressBar?.width ?: 0) - binding.playTimeBack.getCutoutPaddingLeftAndRight()
                    progressBinding?.scrubberPositionTimeText?.text = position.millis().humanReadableTimeInterval()
                    val widthOfText = (progressBinding?.scrubberPositionTimeText?.width ?: 0) / 2

                    // вычисляем на какой позиции у нас слайдер
                    val positionOfSlider =
                        (widthOfBar - widthOfText).toFloat() / viewModel.progress.contentDuration * position / 1000F

                    // A position beyond the usable width is ignored, and the views keep their last
                    // visibility.
                    if (positionOfSlider <= widthOfBar - widthOfText) {
                        // While scrubbing, the label follows the thumb and the secondary spinner
                        // shows. The option, control and top panels and the subscription promo are
                        // hidden, so only the bar and the label remain.
                        progressBinding?.scrubberPositionTimeText?.x =
                            positionOfSlider.toFloat()
                        progressBinding?.scrubberPositionTimeText?.visibility = View.VISIBLE
                        progressBinding?.durationText?.visibility = View.INVISIBLE
                        progressBinding?.secondarySpinner?.visibility = View.VISIBLE
                        subscriptionLayout?.visibility = View.GONE
                        binding.optionContainer.visibility = View.INVISIBLE
                        binding.controlsContainer.visibility = View.INVISIBLE
                        binding.topControls.visibility = View.INVISIBLE
                    } else {
                        return
                    }
                }

                // Active(false) keeps the overlay shown for the whole drag. onScrubStop restores
                // auto-hide, including when the scrub is cancelled.
                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                    activeness = OverlayActiveness.Active(false)
                }

                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                    activeness = OverlayActiveness.Active(true)
                    // A cancelled scrub skips both the seek and the panel restore below.
                    if (canceled) {
                        return
                    }
                    // Converts milliseconds to seconds for the delegate, so 90,500 ms seeks to
                    // 90.5.
                    delegate.seekTo(position / 1000.0)
                    progressBinding?.secondarySpinner?.visibility = View.INVISIBLE
                    progressBinding?.durationText?.visibility = View.VISIBLE
                    // The promo returns only when there is no subscription or the subscription is
                    // on hold, the same rule changePromoView uses.
                    val activeSubscription = purchaseService.activeSubscription
                    val subscriptionActive =
                        if (activeSubscription != null) {
                            !activeSubscription.isHold
                        } else {
                            false
                        }
                    subscriptionLayout?.setVisibleOrGone(!subscriptionActive)
                    progressBinding?.scrubberPositionTimeText?.visibility = View.INVISIBLE
                    binding.optionContainer.visibility = View.VISIBLE
                    binding.controlsContainer.visibility = View.VISIBLE
                    binding.topControls.visibility = View.VISIBLE
                }
            })
        }

        toolbarBinding?.moreBtn?.let {
            it.setOnClickListener {
                // The dialog opens with the current fill type.
                this.additionalActionController.showDialogAt(viewModel.fillType)
            }
        }

        controlsBinding?.skipBackward?.apply {
            // Backward taps use a step of -15 and forward taps a step of 30. A Ticked action only
            // previews: it sets isSeeking, keeps the overlay shown with auto-hide, shows the
            // accumulated seconds and moves the bar. Any other action clears the preview and
            // performs the skip through the delegate.
            bind(-15) { tap ->
                if (tap is TapRewindOverlayImpl.TapTypeAction.Ticked) {
                    isSeeking = true
                    activeness = OverlayActiveness.Active(true)
                    controlsBinding?.backwardText?.text = "- ${tap.skipTime} сек"
                    // Preview example: at 100 s with a diff of 15, the bar is set to 85 × 1000 =
                    // 85,000 ms while the player itself has not moved yet.
                    val newPosition = viewModel.progress.playbackPosition - tap.diff
                    progressBinding?.progressBar?.setPosition(newPosition.toLong() * 1000)
                    // аналитика
                    viewModel.item?.let {
                        if (it.info != null) {
                            this@VodOverlay.delegate.sendEvent(
                                OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickBackward(
                                    it.info!!, viewModel.progress.analyticTimeCursor
                                )
                            )
                        }
                    }
                } else {
                    isSeeking = false
                    controlsBinding?.backwardText?.text = ""
                    this@VodOverlay.delegate.skip(tap.skipTime.toDouble())
                }
            }
        }
        controlsBinding?.skipForward?.apply {
            bind(30) { tap ->
                if (tap is TapRewindOverlayImpl.TapTypeAction.Ticked) {
                    isSeeking = true
                    activeness = OverlayActiveness.Active(true)
                    controlsBinding?.forwardText?.text = "+ ${tap.skipTime} сек"
                    val newPosition = viewModel.progress.playbackPosition + tap.diff
                    progressBinding?.progressBar?.setPosition(newPosition.toLong() * 1000)
                    viewModel.item?.let {
                        if (it.info != null) {
                            this@VodOverlay.delegate.sendEvent(
                                OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickForward(
                                    it.info!!, viewModel.progress.analyticTimeCursor
                                )
                            )
                        }
                    }
                } else {
                    isSeeking = false
                    controlsBinding?.forwardText?.text = ""
                    this@VodOverlay.delegate.skip(tap.skipTime.toDouble())
                }
            }
        }

        binding.optionContainer.overlayOptionBinding.favoriteOption.setOnClickListener {
        }

        visualizeState(viewModel, null)
        // if mode vertical -> set statusBarPadding
        if (currentOrientation == SizeMode.MINIFIED) binding.topControls.setPadding(
            0, contentView.context.getStatusBarHeight(), 0,
            0
        ) else binding.topControls.setPadding(
            0,
            24.getDp(), 0, 0
        )
        binding.volumeControl.iconsByPercent = (
            listOf(
                IconByPercent(0, R.drawable.ic_volume_off),
                IconByPercent(39, R.drawable.ic_volume_low),
                IconByPercent(100, R.drawable.ic_volume_high)
            )
        )
        changePromoView()
    }

    // The promo layout is hidden for an active (not held) subscription or while the overlay is hidden;
    // outside of landscape tablets it is also hidden while restart watching is shown.
    private fun changePromoView() {
        val activeSubscription = purchaseService.activeSubscription
        val hasActiveSubscription = activeSubscription != null && !activeSubscription.isHold
        // Example: on a phone with no subscription and the overlay shown, the promo is hidden only
        // while the restart prompt is up. On a landscape tablet the prompt does not affect it.
        val hidePromo = if (context.isLandscape() && context.isTablet()) {
            hasActiveSubscription || !isShowOverlay
        } else {
            hasActiveSubscription || !isShowOverlay || isShowRestartWatching
        }
        subscriptionLayout?.visibility = if (hidePromo) View.GONE else View.VISIBLE
    }
    /**
     * Selects the prefetched next track through the player context. Nothing happens when there is
     * no prefetch, its result is null, or the context is not a TrackSelector.
     */
    private fun onNextClick() {
        val trace = FirebasePerformance.startTrace("VodOverlay.selectTrack()")
        scope.launch {
            val track = nextTrackDeferred?.await()?.track ?: return@launch
            (delegate.playerContext as? TrackSelector)?.selectTrack(track = track)
        }
        trace.stop()
    }
    /**
     * Every assignment cancels the pending auto-hide. Active(true) schedules a switch to Inactive
     * on the main thread after 2000 ms, while Active(false) and Inactive stay until activeness is
     * set again.
     */
    override var activeness: OverlayActiveness
        get() = viewModel.activeness
        set(value) {
            activenessJob?.cancel()
            activenessJob = null
            viewModel = viewModel.copy(activeness = value)
            if (value is OverlayActiveness.Active && value.autoHide) {
                activenessJob = scope.launch(Dispatchers.Main) {
                    delay(2000L)
                    viewModel = viewModel.copy(activeness = OverlayActiveness.Inactive)
                }
            }
        }
    /**
     * Both control setters go through viewModel, so visualizeState applies the change to the
     * window or audio stream and schedules the indicator fade.
     */
    override var brightControlState: ControlState
        get() = viewModel.brightControlState
        set(value) {
            viewModel = viewModel.copy(brightControlState = value)
        }
    override var volumeControlState: ControlState
        get() = viewModel.volumeControlState
        set(value) {
            viewModel = viewModel.copy(volumeControlState = value)
        }
    /**
     * Ignored in MINIFIED mode, where onStateChanged always requests FIT, and when the fill type
     * is unchanged.
     */
    override fun changeFillType(fillType: FillType) {
        if (viewModel.mode==SizeMode.MINIFIED||viewModel.fillType==fillType)return
        viewModel = viewModel.copy(fillType = fillType)
        delegate.requestFillType(fillType)
    }
    /**
     * Only an explicit landscape configuration maps to EXPANDED. Portrait, an undefined
     * orientation or a missing activity all map to MINIFIED.
     */
    private val currentOrientation: SizeMode get() {
        val currentOrientationId = context.activity()?.resources?.configuration?.orientation
        return when (currentOrientationId) {
            Configuration.ORIENTATION_LANDSCAPE -> SizeMode.EXPANDED
            else -> SizeMode.MINIFIED
        }
    }
    /**
     * Blocking hides the overlay container and keeps the screen on, through visualizeState.
     */
    override fun blockOverlay() {
        viewModel = viewModel.copy(isBlocked = true)
    }
    /**
     * After unblocking, a main-thread coroutine pauses playback, hides the controls and schedules
     * the age disclaimer, but only if the view still exists by then. The ad-finish event is sent
     * only for an ad-finished unblock after an ad overlay was created, and the heartbeat timer is
     * stopped first.
     */
    override fun unblockOverlay(isAdFinishedEvent: Boolean) {
        viewModel = viewModel.copy(isBlocked = false)
        scope.launch(Dispatchers.Main) {
            val currentView = view ?: return@launch
            delegate.pause()
            hideOverlayWithAnimation(binding.clickHolder)
            activeness = OverlayActiveness.Inactive
            setTrackDisclaimer(currentView)
        }
        if(isAdFinishedEvent && isAdStarted){
            stopAdDorraraTimer()
            sendAdFinishDorraraEvent()
        }
    }
    /**
     * Needs an item. The disclaimer image is looked up by the project's minimum age and is null
     * while splash settings are not loaded.
     */
    private fun setTrackDisclaimer(currentView: View?) {
        val item = viewModel.item ?: return
        val disclaimer = splashScreenSetting?.getImage(item.info.project.minAge)
        currentView?.let {
            scope.launch(Dispatchers.Main) {
                playAfterTrackDisclaimer(disclaimer)
            }
        }
    }
    /**
     * Resets the disclaimer flag for the new item and then sets the item, which triggers the
     * continue-watching check and the toolbar refresh. It also shows the overlay with auto-hide.
     */
    override fun set(item: ItemType) {
        trackDisclaimerShown = false
        viewModel = viewModel.copy(item = item)
        activeness = OverlayActiveness.Active(true)
        setupOptionContainerType(view)
    }
    override fun setPlaybackState(state: PlaybackState) {
        viewModel = viewModel.copy(state = state)
    }
    /**
     * Null progress is ignored. The progress is stored first so the bar updates, but the method
     * stops there during a tap-rewind preview or when there is no auto-switch controller.
     */
    override fun setPlaybackPosition(progress: PlaybackProgress?) {
        progress ?: return
        viewModel = viewModel.copy(progress = progress)
        if (isSeeking) return
        val controller = autoSwitchController ?: return

        // When the controller says the countdown should appear and playback has not reached the
        // end, a one-second Timer starts from the controller's countdown. At or past the end,
        // autoSwitchDisplayed only reports whether a next track is linked.
        if ((progress.playbackPosition < progress.contentDuration) && (controller.isShowAutoSwitch(
                progress.playbackPosition
            ))
        ) {
            delegate.autoSwitchDisplayed = true
            val autoSwitchTimeLeft = controller.countdown
            // These Ref holders are handed to CountDownTimerTask, which shares the remaining seconds
            // and the timer reference with this method.
            val currentTimeSec = Ref.IntRef()
            currentTimeSec.element = autoSwitchTimeLeft
            val timer = Ref.ObjectRef<Timer?>()
            val countdownTimer = Timer(false)
            // Timer(false) runs on a non-daemon thread. The task gets its first tick immediately
            // (delay 0) and then one every 1000 ms.
            countdownTimer.schedule(CountDownTimerTask(currentTimeSec, timer, this@VodOverlay, controller), 0L, 1000L)
            timer.element = countdownTimer

            // The countdown view is shown on the main thread, using the starting seconds read once
            // here.
            scope.launch(Dispatchers.Main) {
                showAutoSwitchCountdown(
                    currentTimeSec = currentTimeSec.element,
                    vodOverlay = this@VodOverlay,
                    autoSwitchController = controller
                )
            }

            this.timer = timer.element ?: throw UninitializedPropertyAccessException("timer")

        } else if (progress.playbackPosition >= progress.contentDuration) {
            delegate.autoSwitchDisplayed = autoSwitchConfig?.linkedTracks?.next != null
        }
    }
    override fun getPlaybackPosition(): PlaybackProgress? =
        viewModel.progress

    /**
     * Shows or hides the auto-switch panel from autoSwitchState, whose first value is the button
     * text and whose second is the seconds left. The panel stays hidden in picture-in-picture mode
     * and is hidden when the state is null.
     */
    private fun prepareAutoSwitchState(newState: OverlayViewModel, oldState: OverlayViewModel?) {
        autoSwitchOverlayShowed = true
        view?.let {
            newState.autoSwitchState?.let { autoSwitchState ->
                if (isInPictureInPictureMode) {
                    binding.autoSwitchOverlay.setVisibleOrGone(false)
                } else {

                    binding.autoSwitchOverlay.setVisibleOrGone(true)

                    changeAutoSwitchDesign(
                        autoSwitchController?.posterUrl != null
                    )
                    autoSwitchBinding?.autoNextBtnText?.text = autoSwitchState.first
                    // The bar's max is set once, while still 0, to the starting seconds × 100;
                    // each later state animates toward max minus seconds × 100. Example: starting
                    // at 10 s gives a max of 1000 and a target of 0, and at 7 s the target is 1000
                    // − 700 = 300, so the bar fills as time runs out.
                    if (autoSwitchBinding?.countDownProgressBar?.max == 0) {
                        autoSwitchBinding?.countDownProgressBar?.progress = 0
                        autoSwitchBinding?.countDownProgressBar?.max =
                            autoSwitchState.second.toInt() * 100
                    }
                    animateProgressBar(
                        autoSwitchBinding?.countDownProgressBar!!,
                        (autoSwitchBinding?.countDownProgressBar?.max ?: 100) -
                            autoSwitchState.second.toInt() * 100
                    )
                    autoSwitchBinding?.contDownTimerText?.text =
                        autoSwitchState.second.toInt().toString()
                }
            } ?: run {
                binding.autoSwitchOverlay.setVisibleOrGone(false)
            }
        }
    }
    /**
     * Animates progress from its current value over 1610 ms with deceleration. setAutoCancel ends
     * an earlier animator on the same bar and property when a new one starts.
     */
    private fun animateProgressBar(progressBar: ProgressBar, progressTo: Int) {
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progressTo).apply {
            duration = 1610L
            setAutoCancel(true)
            interpolator = DecelerateInterpolator()
            start()
        }
    }
    /**
     * With a poster, the poster view is shown, the badge is sized to it, and the image loads once
     * posterDeferred completes. Without a poster, the next button is stretched to full width and
     * both the poster and the badge are hidden.
     */
    private fun changeAutoSwitchDesign(withPoster: Boolean) {
        view?.let { v ->
            if (withPoster) {

                autoSwitchBinding?.continueWatching?.background = ResourcesCompat.getDrawable(
                    v.resources,
                    R.drawable.circle_corner_gray_14dp,
                    null
                )

                autoSwitchBinding?.nextProjectPoster?.visibility = View.VISIBLE

                scope.launch(Dispatchers.Main) {

                    // The badge is sized from the poster width, so wait until the poster is laid out
                    autoSwitchBinding?.nextProjectPoster?.post {
                        val isTablet = binding.autoSwitchOverlay.context?.isTablet()
                        val tvBadgeText = autoSwitchBinding?.tvBadgeText
                        val badge = autoSwitchController?.autoSwitch?.badge
                        val posterWidth =
                            autoSwitchBinding?.nextProjectPoster?.width?.getPxInt()
                        // The badge is shown only when it is valid and the poster width, badge
                        // view and tablet flag are all known; otherwise it is hidden.
                        if (badge?.isValid() == true && posterWidth != null && tvBadgeText != null && isTablet != null) {
                            prepareAndSetBadge(badge, tvBadgeText, posterWidth, isTablet)
                            tvBadgeText.setVisibleOrGone(true)
                        } else tvBadgeText?.setVisibleOrGone(false)
                    }

                    // Suspends on the main thread until the poster drawable is ready. A null
                    // result leaves the image view empty.
                    autoSwitchBinding?.nextProjectPoster?.setImageDrawable(
                        autoSwitchController?.posterDeferred?.await()
                    )
                }
            } else {
                autoSwitchBinding?.continueWatching?.background = ResourcesCompat.getDrawable(
                    v.resources,
                    R.drawable.circle_corner_gray_14dp,
                    null
                )

                val layoutParams = autoSwitchBinding?.autoNextBtn?.layoutParams
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                autoSwitchBinding?.autoNextBtn?.layoutParams = layoutParams

                autoSwitchBinding?.nextProjectPoster?.setVisibleOrGone(false)
                autoSwitchBinding?.tvBadgeText?.setVisibleOrGone(false)
            }
        }
    }

    // The setter replaces the whole view model via the viewModel setter, keeping every other field through
    // copy.
    override fun setSizeMode(mode: SizeMode) {
        viewModel = viewModel.copy(mode = mode)
    }
    /**
     * Keeps FrameLayoutOverlay's default handling and also records the size in frameSize.
     */
    override fun setVideoSize(size: Size<Int>) {
        super<FrameLayoutOverlay>.setVideoSize(size)
        frameSize = size
    }
    /**
     * Returns null when the repository call fails, through getOrNull.
     */
    private suspend fun getInfoFromTrack(trackId: Int) =
        fullInfoRepository.get(TrackKey(trackId)).getOrNull()
    /**
     * Resets the controller and both prefetches, then rebuilds them only when the config has an
     * auto-switch with a non-empty caption and a linked next track. In any other case
     * autoSwitchController stays null and setPlaybackPosition never starts a countdown. The
     * previous track is prefetched only when one is linked.
     */
    override fun setAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig) {
        this.autoSwitchConfig = autoSwitchConfig
        nextTrackDeferred = null
        previousTrackDeferred = null
        autoSwitchController = null
        val autoSwitchTimer = autoSwitchConfig.autoSwitch ?: return
        autoSwitchTimer.caption?.takeIf { it.isNotEmpty() } ?: return
        val linkedNextTrack = autoSwitchConfig.linkedTracks.next ?: return

        val linkedPreviousTrack = autoSwitchConfig.linkedTracks.previous
        autoSwitchController = AutoSwitchController(
            autoSwitchTimer
        )

        nextTrackDeferred = scope.async { getInfoFromTrack(linkedNextTrack.trackId) }
        previousTrackDeferred = linkedPreviousTrack?.let { scope.async { getInfoFromTrack(it.trackId) } }
    }
    /**
     * Stops the countdown and hides the panel at once, then selects the prefetched next track on
     * the main thread. The InitAutoNextEvent is sent after that step, even when no next track was
     * found.
     */
    override fun showNextTrack() {
        timer?.cancel()
        binding.autoSwitchOverlay.setVisibleOrGone(false)
        scope.launch {
            nextTrackDeferred?.await()?.track?.let { track ->
                autoSwitchOverlayShowed = false
                withContext(Dispatchers.Main) {
                    selectNextTrack(track)
                }
            }
            viewModel.item?.info?.let{info ->
                (delegate).sendEvent(OverlayAnalyticsHandler.OverlayAnalyticsEvent.InitAutoNextEvent(
                    info,
                    viewModel.progress.analyticTimeCursor,
                    autoSwitchConfig?.linkedTracks?.next?.projectId
                ))
            }
        }
    }
    // Rebuilds the layout inside the parent view group, if the view has one
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        rebuildLayout(view?.parent as? ViewGroup ?: return)
    }

    /**
     * Immutable state of the whole overlay. Every change is a copy assigned to viewModel, so the
     * setter can compare fields. autoSwitchState holds the auto-next button text and the seconds
     * left, and is null when the panel should be hidden.
     */
    data class OverlayViewModel(
        val activeness: OverlayActiveness = OverlayActiveness.Active(true),
        val brightControlState: ControlState = ControlState(),
        val volumeControlState: ControlState = ControlState(),
        val isBlocked: Boolean = false,
        val fillType: FillType = FillType.FILL,
        val mode: SizeMode = SizeMode.MINIFIED,
        val state: PlaybackState = PlaybackState.BUFFERING,
        val item: VodItem? = null,
        val progress: PlaybackProgress = PlaybackProgress(),
        val autoSwitchState: Pair<String, Int>? = null
    )
    /**
     * A TapRewindOverlayImpl separate from the one the class delegates TapRewindOverlay to; the
     * bind override routes TapCountingView.bind through this instance.
     */
    private val tapRewindDelegate: TapRewindOverlayImpl = TapRewindOverlayImpl(delegate)
    override fun TapCountingView.bind(step: Int, callback: (TapRewindOverlayImpl.TapTypeAction) -> Unit) {
        tapRewindDelegate.run { this@bind.bind(step, callback) }
    }
    /**
     * Seeks to position zero, in seconds.
     */
    private fun resetProgress() {
        delegate.seekTo(0.0)
    }
    /**
     * Stops the continue-watching prompt from appearing for later items. A countdown that is
     * already running is not affected.
     */
    override fun disableRestartWatching() {
        isRestartWatchingEnabled = false
    }
    override fun enableSearchAgain(isSearchAgain: Boolean) {
        this.isSearchAgain = isSearchAgain
    }
    /**
     * Records the mode first, so visualizeState keeps controls hidden on later activeness changes,
     * then updates the views on the main thread if they exist. It sets viewModel directly rather
     * than through activeness, so leaving picture-in-picture shows the controls without scheduling
     * the two-second auto-hide.
     */
    suspend fun updatePipMode(isInPictureInPictureMode: Boolean) {
        this.isInPictureInPictureMode = isInPictureInPictureMode
        withContext(Dispatchers.Main) {
            if (view != null) { // we can reference such flag since all our overlays extends Fragment
                if (isInPictureInPictureMode) {
                    hideOverlay()
                    viewModel = viewModel.copy(activeness = OverlayActiveness.Inactive)
                } else {
                    viewModel = viewModel.copy(activeness = OverlayActiveness.Active(true))
                    showOverlayWithAnimation(binding.clickHolder)
                }
            }
        }
    }
    /**
     * Logs, then sends the STOP event with the last ad time on an IO coroutine, using the same
     * content id string as AD_MORHEUS_ID.
     */
    private fun sendAdFinishDorraraEvent() {
        Log.d(
            "dorrara_event", "VodOverlay" +
                " sendAdFinishDorraraEvent.\ntrackMorpheusId: advContentId\neventTimestamp: $currentAdTime\n" +
                "type: STOP"
        )

        scope.launch(Dispatchers.IO) {
            dorraraService.sendEventSafely("advContentId", currentAdTime, MediatagEvent.ViewTypes.STOP)
        }
    }
    /**
     * Nulling the field lets startAdDorraraTimer create a new timer on the next play.
     */
    fun stopAdDorraraTimer() {
        dorraraAdTimer?.cancel()
        dorraraAdTimer = null
    }

    /**
     * Ad controls implementing VastViewOverlay for the ad SDK. Its buttons forward to the listener
     * given through setActionListener. While the ad plays, it reports START, STOP and HEARTBEAT
     * events through the outer overlay.
     */
    inner class AdOverlayCustom @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ): ConstraintLayout(context, attrs, defStyleAttr), VastViewOverlay {

        private val adsdkBinding = AdsdkCustomOverlayBinding.inflate(LayoutInflater.from(context), this)
        private val view = this@AdOverlayCustom
        private var listener: VastViewOverlayListener? = null
        /**
         * These two flags make START and STOP alternate: a START is sent only if none was sent
         * since the last STOP, and the reverse. Example: isPlaying(true) twice sends one START, a
         * later skip click sends one STOP, and a pause after that sends nothing.
         */
        private var isAdDorraraPlayEventSend: Boolean = false
        private var isAdDorraraStopEventSend: Boolean = false

        init {
            // A top padding of the status bar height keeps the ad controls below the status bar.
            setPadding(0, context.getStatusBarHeight(), 0, 0)

            adsdkBinding.also {
                // Skip, close and open all send STOP and stop the heartbeat before acting. Close
                // goes through the toolbar's close button rather than the listener.
                it.skipAd.setOnClickListener {
                    sendAdStopDorraraEvent()
                    this@VodOverlay.stopAdDorraraTimer()
                    listener?.onSkip()
                }

                it.closeAd.setOnClickListener {
                    sendAdStopDorraraEvent()
                    this@VodOverlay.stopAdDorraraTimer()
                    toolbarBinding?.closeDownBtn?.callOnClick()
                }
                it.openAd.setOnClickListener {
                    sendAdStopDorraraEvent()
                    this@VodOverlay.stopAdDorraraTimer()
                    listener?.onGoto(VastViewGoToContext.Label)
                }
                it.playButton.setOnClickListener { listener?.onPlay() }

                // The ad progress bar is display only; updateCounter moves it.
                it.adProgress.setEnabled(false)
            }
            view.updateCutoutPaddings()

            // Constructing the overlay counts as the ad start: START is sent, isAdStarted is set
            // for unblockOverlay, and the heartbeat begins.
            sendAdPlayDorraraEvent()
            isAdStarted = true
            startAdDorraraTimer()
        }

        override fun setActionListener(listener: VastViewOverlayListener?) {
            this.listener = listener
        }

        override fun getView(): View {
            return view
        }

        override fun adLinkText(linkText: String?) {
            adsdkBinding.openAd.text = linkText
        }

        override fun adTitleText(titleText: String?) {
            adsdkBinding.adsTitle.isVisible = titleText != null
        }

        override fun canClose(canClose: Boolean) {

        }

        /**
         * When go-to is allowed, a tap anywhere on the overlay calls onGoto with the Fullscreen
         * context and the open button is shown. Otherwise the tap handler is removed and the
         * button hidden.
         */
        override fun canGoto(canGoto: Boolean) {
            if (canGoto) {
                setOnClickListener {
                    listener?.onGoto(VastViewGoToContext.Fullscreen)
                }
            } else {
                setOnClickListener(null)
            }

            adsdkBinding.openAd.setVisibleOrGone(canGoto)
        }

        override fun canSkip(canSkip: Boolean) {
            adsdkBinding.skipAd.setVisibleOrGone(canSkip)
        }

        /**
         * Once loading ends, the screen is kept on. Within this class, only isPlaying(false) turns
         * it off again.
         */
        override fun isLoading(isLoading: Boolean) {
            adsdkBinding.loader.setVisibleOrGone(isLoading)

            if (!isLoading) view.keepScreenOn = true
        }

        override fun isInteractive(isInteractive: Boolean) {

        }

        /**
         * Pausing shows the play button, releases the screen, and pairs a STOP with stopping the
         * heartbeat; playing does the reverse.
         */
        override fun isPlaying(isPlaying: Boolean) {
            context.hideKeyboard()
            adsdkBinding.playButton.setVisibleOrGone(!isPlaying)
            view.keepScreenOn = isPlaying

            if (isPlaying) {
                sendAdPlayDorraraEvent()
                startAdDorraraTimer()
            } else {
                sendAdStopDorraraEvent()
                this@VodOverlay.stopAdDorraraTimer()
            }
        }

        // Sends a heartbeat event every 30 seconds while the ad timer is running
        private fun startAdDorraraTimer() {
            // Only one heartbeat timer runs at a time. kotlin.concurrent.timer starts with no
            // initial delay, so the first HEARTBEAT goes out immediately and then every 30,000 ms
            // on a non-daemon thread.
            if (dorraraAdTimer != null) return

            dorraraAdTimer = timer(daemon = false, period = 30.seconds().toStandardDuration().millis) {
               sendAdHeartbeatDorraraEvent()
            }
        }

        private fun sendAdPlayDorraraEvent() {
            if (!isAdDorraraPlayEventSend) {

                isAdDorraraPlayEventSend = true
                isAdDorraraStopEventSend = false

                Log.d("dorrara_event", "VodOverlay sendAdPlayDorraraEvent.\ntrackMorpheusId: advContentId\neventTimestamp: $currentAdTime\ntype: START")
                scope.launch(Dispatchers.IO) {
                    // Delegates to the outer overlay's function of the same name on an IO
                    // coroutine.
                    this@VodOverlay.sendAdPlayDorraraEvent()
                }
            }
        }

        private fun sendAdStopDorraraEvent() {
            if (!isAdDorraraStopEventSend) {

                isAdDorraraStopEventSend = true
                isAdDorraraPlayEventSend = false

                Log.d("dorrara_event", "VodOverlay sendAdStopDorraraEvent.\ntrackMorpheusId: advContentId\neventTimestamp: $currentAdTime\ntype: STOP")
                scope.launch(Dispatchers.IO) {
                    this@VodOverlay.sendAdStopDorraraEvent()
                }
            }
        }

        /**
         * Called from the heartbeat timer's thread. It only logs there and moves the send onto an
         * IO coroutine.
         */
        internal fun sendAdHeartbeatDorraraEvent() {
            Log.d("dorrara_event", "VodOverlay sendAdHeartbeatDorraraEvent.\ntrackMorpheusId: advContentId\neventTimestamp: $currentAdTime\ntype: HEARTBEAT")
            scope.launch(Dispatchers.IO) {
                this@VodOverlay.sendAdHeartbeatDorraraEvent()
            }
        }

        /**
         * Receives seconds as a Double, and currentAdTime keeps whole seconds, so 12.7 becomes 12.
         * The ad time text, the main overlay's duration text and the ad bar all show ad time; the
         * bar takes whole seconds for both duration and position.
         */
        override fun updateCounter(current: Double, total: Double) {
            currentAdTime = current.toInt().seconds().seconds.toLong()
            adsdkBinding.currentTimeText.text = current.toInt().seconds().humanReadableTimeInterval()
            progressBinding?.durationText?.text = total.toInt().seconds().humanReadableTimeInterval()
            adsdkBinding.adProgress.setDuration(total.toLong())
            adsdkBinding.adProgress.setPosition(current.toLong())
        }
    }
}
