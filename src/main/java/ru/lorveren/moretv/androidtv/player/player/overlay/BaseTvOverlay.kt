/*
 * Runs the TV playback overlay for on-demand items. It turns player callbacks into control
 * visibility, labels and time-bar updates, and it turns remote-control input into seeks and
 * delegate calls. Player state comes in through setPlaybackState and setPlaybackPosition, which
 * store currentState, currentProgress and currentPosition. Input comes in through
 * TvKeyEventReactioneer and the per-view key listeners. The activeness setter shows and auto-hides
 * the controls, and isAutoSwitchOverlayBlocked freezes that setter while the auto-switch panel is
 * up. Flow subscriptions run on an IO scope and plain launches on an EntityScope context;
 * setUpView needs a binding first, and destroy cancels both scopes and the countdown timer.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.graphics.Color
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieCompositionFactory
import com.github.debop.kodatimes.seconds
import com.google.android.exoplayer2.ui.TimeBar
import java.util.Timer
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dorrara.mediatagsdk.MediatagEvent
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.extensions.prepareAndSetBadge
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapCountingView
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlayImpl
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlayImpl.TapTypeAction
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingEventsABC
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.extensions.clickWithDebounce
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.isHidden
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.SplashScreenSettings
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAds
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.modules.player.types.BaseOverlay
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableAdditionalControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableContinueWatchingControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideblePurchaseBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleFavoriteBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleLikeBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TrackKey
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding
import ru.lorveren.moretv.playercontrolstv.presentation.PlayerControlsHelper
import ru.lorveren.moretv.playercontrolstv.presentation.state.PlayerControlsState
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType

/**
 * SEEK_DELAY reuses this value as the wait in seekToPosition before a seek runs. Each new tap
 * cancels the pending job, so taps less than 500 ms apart collapse into a single seek to the last
 * target.
 */
private const val SWITCH_DURATION_MS = 500L
/**
 * After the seek task runs, isSeeking stays true for this many extra milliseconds, so
 * setPlaybackPosition keeps ignoring positions the player reports before it catches up. A single
 * tap therefore keeps isSeeking true for about 500 + 300 = 800 ms.
 */
private const val SEEK_FINISH_DELAY = 300
private const val SEEK_DELAY = SWITCH_DURATION_MS

/**
 * Generic over the item and the delegate. The delegate bounds exist because the body calls seekTo,
 * play, pause, selectNext, selectPrevious, timelineProgress, increaseProgress, decreaseProgress
 * and the auto-switch flag on the delegate. TapRewindOverlay members come from the instance built
 * in the supertype list, except click, which is overridden to go through tapRewindDelegate.
 */
abstract class BaseTvOverlay<ItemType : VodItem, DelegateType>(delegate: DelegateType) :
    BaseOverlay<ItemType, DelegateType>(delegate),
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    TimeBarDelegate,
    HideblePurchaseBtn,
    MarkebleFavoriteBtn,
    MarkebleLikeBtn,
    OverlaySwitchPlay,
    HideableAdditionalControls,
    HideableContinueWatchingControls,
    OverlayWithAutoSwitch,
    PlayerWithAds,
    KodeinGlobalAware,
    KoinComponent,
    CoroutineScope,
    TapRewindOverlay by TapRewindOverlayImpl(delegate),
    HandleSearchAgainBtn,
    OverlayTrackSelector
        where  DelegateType : BaseComposition<*, *, *>,
               DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate,
              DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate,
              DelegateType : OverlayWithAutoSwitch.Delegate,
              DelegateType : TrackSelector,
              DelegateType : PlayerWithAds.Delegate,
              DelegateType : ProgressSelector
{
    // These dependencies are lazy. The by instance() ones come from the global Kodein container
    // (KodeinGlobalAware), and the by inject() ones come from Koin (KoinComponent). Neither is
    // resolved until first read.
    private val trackFullInfoRepository: TrackFullInfoRepository by instance()

    internal val favoritesRepository: FavoritesRepository by instance()

    internal val impressionsRepository: ImpressionsRepository by instance()

    private val preferencesStorageRepository: PreferencesStorageRepository by instance()

    private val eventBus: EventBus by instance()

    private val purchaseService: PurchaseService by instance()

    private val progressService: ProgressService by instance()

    internal val analyticService: AnalyticService by inject()

    private val dorraraService: DorraraService by inject()

    // Holds the D-pad state flows (control state, long-press count, skip-animation end,
    // controlsVisibleState, controlByDpadState). This class both reads and writes them, so the
    // same helper must be shared with whatever publishes D-pad commands.
    internal val playerControlsHelper: PlayerControlsHelper by inject()

    // These three getters re-read activeSubscription on every access, so each visibility check
    // sees the current purchase state. Wherever the purchase button is concerned, a subscription
    // on hold counts as no subscription, through the recurring test !hasSubscription ||
    // isSubscriptionOnHold.
    private val isSubscriptionOnHold: Boolean
        get() = purchaseService.activeSubscription?.isHold ?: false

    private val hasSubscription: Boolean
        get() = purchaseService.activeSubscription != null

    private val subscription: PaymentSubscriptionV3?
        get() = purchaseService.activeSubscription

    // Every view access in this class goes through binding?., so a method called while binding is
    // null quietly does nothing.
    internal var binding: FragmentVodOverlayBinding? = null
    // Set in set(item). It supplies the next track id, the favorites check, the min-age popup, the
    // disclaimer age and the ids used in analytics events.
    protected var currentItem: ItemType? = null
    protected var purchaseProduct: Product? = null

    // Loaded once at construction, so context must already be usable here. The same two Animation
    // objects are then started on many views at once.
    private val visibleAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.alpha_animator_visible)
    private val invisibleAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.alpha_animator_invisible)

    // Applied to overlayContainer in showAdditionalControls and replaced by a null background in
    // hideAdditionalControls.
    private val overlayBackgroundColor: Int = Color.parseColor("#80131415")
    // Both start at defaults and are filled asynchronously from preferences in init. Until that
    // load finishes, readers see null and false; setTrackDisclaimerImage then falls back to a
    // timeout of 3.
    private var splashScreenSetting: SplashScreenSettings? = null
    private var isEnabledErrorResponse: Boolean = false

    // Builds the ad overlay from the context of the current view.
    val adViewOverlay: () -> TvOverlayCustom = {
        view?.context?.let { ctx ->
            TvOverlayCustom(ctx)
        } ?: throw Exception()
    }

    // Runs the flow collectors from init on IO. The SupervisorJob keeps one failing collector from
    // cancelling the others. The scope is cancelled in destroy.
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // A launch without a dispatcher argument runs on EntityScope's own context. Code that touches
    // views either passes Dispatchers.Main or switches with withContext.
    private val coroutineScopeDelegate = EntityScope()
    // Bare launch calls in this class run in the EntityScope context, not in the scope held in
    // scope.
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeDelegate.coroutineContext

    // The click override at the end of the class forwards step and callback to this instance.
    private val tapRewindDelegate = TapRewindOverlayImpl(delegate)

    // Holding the Deferred lets the lookup start early and be awaited later; the awaited result
    // may be null.
    // The getter ignores the stored value when the current item has no next track id, returning
    // null. Otherwise it returns the stored deferred, or starts a new fetch that is not written
    // back, so every read while the field is null starts another fetch.
    protected var nextTrackDeferred: Deferred<TrackFullInfo?>? = null
        get() {
            return currentItem
                    ?.sirenaItem
                    ?.linkedTracks
                    ?.next
                    ?.trackId?.let {
                        // async here uses this class's coroutineContext, so destroy cancels an
                        // unfinished lookup along with the other launches.
                        field ?: async {
                            getInfoFromTrack(it)
                        }
                    }
        }
    // Unlike the next-track field, it has a plain getter and is written only in
    // setAutoSwitchConfig. Its nullness decides whether backwardIv is shown.
    protected var previousTrackDeferred: Deferred<TrackFullInfo?>? = null

    // True while a seek target is pending. It makes setPlaybackPosition drop player updates so
    // they cannot overwrite the position the user is moving to. Seek jobs and FinalTicked handlers
    // set it back to false.
    private var isSeeking = false
    // The key listeners cancel this timer; it is set when the auto-switch countdown starts.
    private lateinit var timer: Timer
    // Holds the 3000 ms auto-hide job. Every activeness assignment cancels it first, so only the
    // most recent Active(autoHide = true) can hide the overlay.
    private var activenessJob: Job? = null
    // Holds the pending seek. Each seek entry point cancels it and replaces it, which debounces
    // bursts of input.
    private var progressJob: Job? = null
    // Last state passed to setPlaybackState. The play/pause toggles read it; while it is null, or
    // any state other than PLAYING, a toggle calls play().
    private var currentState: PlaybackState? = null
    // Null until setPlaybackPosition accepts a progress value. Until then forceTimeBar does
    // nothing.
    private var currentProgress: PlaybackProgress? = null
    internal var currentLike: ImpressionsType? = null
    // True while the auto-switch panel is up. The activeness setter returns early,
    // setPlaybackState skips re-showing controls, and dispatchKeyEvent sends keys to
    // autoSwitchOverlay.
    internal var isAutoSwitchOverlayBlocked = false
    private var autoSwitchController: AutoSwitchController? = null
    /** Текущая позиция воспроизведения */
    private var currentPosition: Double = 0.0

    // The content view passed to setUpView, cast to the wrapper type. It is used to show or hide
    // the overlay, to reach the nested view and to block focus.
    private var reactioneerView: TvKeyEventReactioneer? = null
    // Updated by the focus listeners in setUpView. It restores focus after playback resumes and
    // decides whether the restart button keeps focus and whether a center press means restart.
    internal var lastFocusedView: View? = null

    // One percent of the content duration, recomputed in setPlaybackPosition. With a duration of
    // 3600 each step is 36. Int truncation makes 150 give 1, and anything under 100 gives 0, so
    // the step then moves nothing.
    var rewindPeriod = 0

    // Поле для установки callback'а на рестарт контента
    private var restartCallback: (() -> Unit)? = null
    // Holds the job that auto-closes the continue-watching panel. While it is non-null,
    // showContinueWatching does not show the panel again; resetContinueWatching cancels it and
    // clears it.
    private var restartTimer: Job? = null
    protected var turnOffAdvert: SimpleButton? = null // "Отключить рекламу в плеере"
    protected var simpleButtonPromo: SimpleButton? = null
    protected var textViewLabelPromo: TextView? = null
    // Tri-state promo flag. It stays null until the event bus reports; because the checks compare
    // with == false or == true, null hides both the purchase button and the promo views.
    protected var showSvodPromo: Boolean? = null
    private var eventJob: Job?
    var trackDisclaimerShown = false

    // Disclaimer display time; it defaults to 3 and is overwritten from splash settings in
    // setTrackDisclaimerImage.
    internal var trackTimeout: Int = 3
    var trackImage: String? = null

    // Records that the purchase button had focus when blockOverlay ran, so unblockOverlay can give
    // it focus back.
    private var addTurnAdvertIsLastFocused = false
    private var adsStarted = false
    private var isAdFinished = false
    private var isAdditionalControlsBlockedByError = false
    // When true, searchAgain is added to every list of controls that is shown, hidden or animated.
    protected var isSearchAgain = false
    // Written by TvKeyEventReactioneer.showOverlay and hideOverlay. The purchase button, promo and
    // hold-text checks all require it to be true.
    protected var isShowOverlay = false

    // Subscribes to preferences, app events and player controls state.
    init {
        // Reads the two preferences once. Later changes to the error-response flag arrive through
        // the observer below.
        scope.launch {
            splashScreenSetting = preferencesStorageRepository.getSplashScreenSettings()
            isEnabledErrorResponse = preferencesStorageRepository.isEnableErrorResponse()
        }

        // Only this subscription is kept in a field. Cancelling eventJob stops promo updates
        // but leaves the other collectors running.
        eventJob = eventBus.events
            .ofShowPromoEventType()
            .ofShowPromoFlagType()
            .onEach(UpdateShowPromoReference(this))
            .launchIn(scope)

        // Keeps isEnabledErrorResponse in step with the stored preference. The field is written on
        // the IO scope before the switch to Main.
        preferencesStorageRepository
            .observeEnableErrorResponse()
            .onEach {
                isEnabledErrorResponse = it
                // Enabling or disabling the error button touches views, so it runs on Main.
                withContext(Dispatchers.Main) {
                    refreshErrorButton(it)
                }
            }
            .launchIn(scope)

        // Null states are dropped, so the D-pad controls keep their last state until a non-null
        // state arrives.
        playerControlsHelper.playerControlsState
            .filterNotNull()
            .onEach {
                withContext(Dispatchers.Main) {
                    refreshDpadControls(it)
                }
            }
            .launchIn(scope)

        // Each true emission commits the pending D-pad seek. seekToDpadPosition publishes false
        // again afterwards, so the next true can pass the filter.
        playerControlsHelper.skipAnimationEndedState
            .filter { it == true }
            .onEach { seekToDpadPosition() }
            .launchIn(scope)

        // A positive count steps forward by rewindPeriod, a negative one steps back, and zero does
        // nothing. The step functions run on this IO scope and switch to Main only for view work.
        playerControlsHelper.longPressedTimesState
            .onEach {
                if (it > 0) {
                    increaseProgressByDpad()
                } else if (it < 0) {
                    degreeseProgressByDpad()
                }
            }
            .launchIn(scope)

        // Each emission that passes onFinallyTick commits the target published during the long
        // press by seeking to it.
        playerControlsHelper.dpadLongPressState
            .onFinallyTick()
            .onEach {
                seekToDpadPosition()
            }
            .launchIn(scope)
    }

    // Seeks to the start. restartCallbackInvoke uses it before invoking the restart callback.
    private fun resetProgress() {
        delegate.seekTo(0.0)
    }

    // Does everything through binding?., so without a binding no listener is attached. Any
    // contentView that is not a TvKeyEventReactioneer fails the cast below with an exception.
    override fun setUpView(contentView: View) {
        contentView.isFocusable = true
        binding?.apply {
            timerBar.timeBarDelegate = this@BaseTvOverlay
            val reactioneer = contentView as BaseTvOverlay<ItemType, DelegateType>.TvKeyEventReactioneer
            showTurnOffAdvertBtnIfNeeded()
            reactioneerView = reactioneer
            // The listeners record a view only when it gains focus; losing focus leaves
            // lastFocusedView unchanged.
            playPauseIv.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            errorResponseBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            btnChangeQuality.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            favoriteBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            likeBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            dislikeBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            forwardIv.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            backwardIv.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            timerBar.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            turnOffAdvert.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            // The info block hands its focus on to its first enabled button
            frameInfoButtons.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (errorResponseBtn.isEnabled) {
                        errorResponseBtn.requestFocus()
                    } else {
                        favoriteBtn.requestFocus()
                    }
                }
            }
            restartBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            searchAgain.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }

            // The forward and backward arrows act only on the ACTION_DOWN of DPAD_CENTER.
            // Returning true consumes it; every other key returns false so focus navigation still
            // works.
            forwardIv.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        nextTrack()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }

            backwardIv.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        previousTrack()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }

            // Turns single center presses into skipForward clicks. The isLongPress test keeps
            // auto-repeat from a held key out of the tap chain.
            skipForwardImage.setOnKeyListener { _, keyCode, keyEvent ->
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) and (keyEvent.action == KeyEvent.ACTION_DOWN) and !keyEvent.isLongPress) {
                    skipForward.performClick()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            skipForward.clickWithDebounce { }
            // Each Ticked target is currentPosition plus it.diff, and currentPosition itself is
            // not moved here. For example, currentPosition 100 and diff 60 give 160; forceTimeBar
            // then writes the clamped label and bar position, and seekToPosition schedules the
            // seek.
            skipForward.click(step = 30) {
                when (it) {
                    is TapTypeAction.Ticked -> {
                        isSeeking = true
                        // Active(true) shows the overlay and restarts the 3000 ms auto-hide, so
                        // the controls stay up while the user keeps tapping.
                        activeness = OverlayActiveness.Active(true)
                        forwardText.text = contentView.context.getString(
                            R.string.overlay_skip_forward_text,
                            it.skipTime.toString()
                        )
                        val newPosition = currentPosition + it.diff
                        timerBar.setPosition(newPosition.toLong() * 1000)
                        forceTimeBar(newPosition)
                        seekToPosition(newPosition)
                        delegate.increaseProgress()
                    }

                    is TapTypeAction.FinalTicked -> {
                        // Ends the tap chain: the label is cleared and isSeeking drops. The
                        // pending seek job still runs and sets isSeeking to false again when it
                        // completes.
                        isSeeking = false
                        forwardText.text = ""
                    }
                }
            }


            skipBackwardImage.clickWithDebounce { }
            skipBackwardImage.setOnKeyListener { _, keyCode, keyEvent ->
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) and (keyEvent.action == KeyEvent.ACTION_DOWN) and !keyEvent.isLongPress) {
                    skipBackward.performClick()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            // Mirrors the forward chain with a step of 15. Here the else branch catches
            // FinalTicked and any other action, and ends the chain the same way.
            skipBackward.click(step = 15) {
                when (it) {
                    is TapTypeAction.Ticked -> {
                        isSeeking = true
                        activeness = OverlayActiveness.Active(true)
                        backwardText.text = contentView.context.getString(
                            R.string.overlay_skip_backward_text,
                            it.skipTime.toString()
                        )

                        val newPosition = currentPosition - it.diff
                        timerBar.setPosition(newPosition.toLong() * 1000)
                        forceTimeBar(newPosition)
                        seekToPosition(newPosition)
                        delegate.decreaseProgress()

                    }

                    else -> {
                        isSeeking = false
                        backwardText.text = ""
                    }
                }
            }

            // Center press toggles playback from the stored currentState. The key is consumed only
            // for the ACTION_DOWN of DPAD_CENTER.
            playPauseIv.setOnKeyListener { _, _, event ->
                if ((event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) and (event.action == KeyEvent.ACTION_DOWN)) {
                    if (currentState == PlaybackState.PLAYING) {
                        delegate.pause(true)
                    } else {
                        delegate.play()
                    }
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            errorResponseBtn.clickWithDebounce { }
            btnChangeQuality.clickWithDebounce { }
            favoriteBtn.clickWithDebounce { }
            likeBtn.clickWithDebounce { }
            dislikeBtn.clickWithDebounce { }
            // Only onScrubMove is overridden. Each move seeks the delegate straight away, passing
            // the bar position as a Double and skipping the seek debounce.
            timerBar.addListener(object : AbstractScrubberListener {
                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    delegate.seekTo(position.toDouble())
                }
            })

            // The backward arrow follows previousTrackDeferred, which only setAutoSwitchConfig
            // sets. The forward arrow follows the getter, which is non-null whenever the current
            // item has a next track id.
            backwardIv.isHidden(previousTrackDeferred == null)
            forwardIv.isHidden(nextTrackDeferred == null)

            restartBtn.setOnKeyListener { _, _, event ->
                if ((event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) and (event.action == KeyEvent.ACTION_DOWN)) {
                    restartCallbackInvoke()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            // The Lottie animations and their listeners are prepared before the D-pad tap chains
            // below can trigger them.
            initDpadSkipForwardAnimation()
            initDpadSkipBackwardAnimation()
            dpadSkipForward.clickWithDebounce { }
            // Unlike skipForward, this chain does not seek on each tick. It marks D-pad control,
            // publishes the target through updateDpadSeekPositionState and moves only the bar. The
            // seek happens once skipAnimationEndedState turns true. The label appears only when
            // skipTime exceeds the step of 30.
            dpadSkipForward.click(step = 30) {
                when (it) {
                    is TapTypeAction.Ticked -> {
                        playerControlsHelper.updateControlByDpadState(true)
                        isSeeking = true
                        dpadSkipForwardText.text = if (it.skipTime > 30) contentView.context.getString(
                            R.string.overlay_skip_forward_text,
                            it.skipTime.toString()
                        ) else ""

                        val newPosition = currentPosition + it.diff
                        playerControlsHelper.updateDpadSeekPositionState(newPosition)
                        timerBar.setPosition(newPosition.toLong() * 1000)
                        forceTimeBar(newPosition)
                    }

                    is TapTypeAction.FinalTicked -> {
                        dpadSkipForwardAnimation.playAnimation()
                        dpadSkipForwardText.text = ""
                    }
                }
            }

            dpadSkipBackward.clickWithDebounce { }
            // The backward D-pad chain with a step of 15. As with the forward chain, the label
            // stays empty until skipTime goes above 15, and FinalTicked plays the rewind
            // animation.
            dpadSkipBackward.click(step = 15) {
                when (it) {
                    is TapTypeAction.Ticked -> {
                        playerControlsHelper.updateControlByDpadState(true)
                        isSeeking = true
                        dpadSkipBackwardText.text = if (it.skipTime > 15) contentView.context.getString(
                            R.string.overlay_skip_backward_text,
                            it.skipTime.toString()
                        ) else ""
                        val newPosition = currentPosition - it.diff
                        playerControlsHelper.updateDpadSeekPositionState(newPosition)
                        timerBar.setPosition(newPosition.toLong() * 1000)
                        forceTimeBar(newPosition)
                    }

                    is TapTypeAction.FinalTicked -> {
                        dpadSkipBackwardAnimation.playAnimation()
                        dpadSkipBackwardText.text = ""
                    }
                }
            }

            // Applies the initial focus chain, the error button state from the cached preference
            // and the quality icon.
            updateBuyButton()
            updateErrorButton(isEnabledErrorResponse)
            markChangeQualityBtn()
        }
    }

    // LottieCompositionFactory.fromAsset loads asynchronously and caches under the given key; the
    // listener sets the composition when it arrives. setSafeMode(true) makes Lottie catch
    // exceptions thrown while drawing.
    private fun initDpadSkipForwardAnimation() {
        binding?.apply {
            dpadSkipForwardAnimation.addAnimatorListener(
                DpadSkipForwardAnimatorListener(this, this@BaseTvOverlay)
            )
            dpadSkipForwardAnimation.setSafeMode(true)

            LottieCompositionFactory.fromAsset(context, "animation/forward.json", "forwardCacheKey")
                .addListener {
                    dpadSkipForwardAnimation.setComposition(it)
                }
        }
    }

    private fun initDpadSkipBackwardAnimation() {
        binding?.apply {
            dpadSkipBackwardAnimation.addAnimatorListener(
                DpadSkipBackwardAnimatorListener(this, this@BaseTvOverlay)
            )
            dpadSkipBackwardAnimation.setSafeMode(true)

            LottieCompositionFactory.fromAsset(context, "animation/rewind.json", "rewindCacheKey")
                .addListener {
                    dpadSkipBackwardAnimation.setComposition(it)
                }
        }
    }

    // Rewires vertical D-pad focus around the purchase button. With no subscription, or one on
    // hold, down goes play/pause, purchase button, timer bar, buttons block, and the purchase
    // button's left and right point at itself so focus cannot leave sideways. With an active
    // subscription, down goes play/pause, timer bar, buttons block.
    private fun updateBuyButton() {

        binding?.apply {

            if (!hasSubscription || isSubscriptionOnHold) {
                turnOffAdvert.apply {
                    nextFocusLeftId = this.id
                    nextFocusRightId = this.id
                    nextFocusUpId = playPauseIv.id
                    nextFocusDownId = timerBar.id
                }
            }
            playPauseIv.nextFocusDownId = if (hasSubscription && !isSubscriptionOnHold) {
                timerBar.id
            } else {
                turnOffAdvert.id
            }
            timerBar.apply {
                if (hasSubscription && !isSubscriptionOnHold) {
                    nextFocusUpId = playPauseIv.id
                    nextFocusDownId = frameInfoButtons.id
                } else {
                    nextFocusUpId = turnOffAdvert.id
                    nextFocusDownId = frameInfoButtons.id
                }
            }
        }
    }

    // Cancel-and-replace means only the last call in a burst seeks. If a new call cancels this job
    // during either delay, isSeeking stays true until the new job finishes.
    private fun seekToPosition(position: Double) {
        progressJob?.cancel()
        progressJob = launch(Dispatchers.Main) {
            delay(SEEK_DELAY)
            withContext(Dispatchers.Main) {
                seekPositionTask(position)
            }
            delay(SEEK_FINISH_DELAY.toLong())
            isSeeking = false
        }
    }

    // Seeks at once, with no debounce delay. It then clears isSeeking and publishes false on
    // skipAnimationEndedState so the init filter can fire on the next true.
    private fun seekToDpadPosition() {
        progressJob?.cancel()
        progressJob = launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                seekDpadTask()
            }
            isSeeking = false
            playerControlsHelper.updateSkipAnimationEndedState(false)
        }
    }

    // likePressed says which button was pressed, and focus moves to it; impressionType is the
    // resulting state. A filled icon appears only when the result matches the pressed button. Like
    // pressed with result like fills like; like pressed with any other result empties both;
    // dislike pressed with result dislike fills dislike.
    override fun markLikeBtn(likePressed: ImpressionsType?, impressionType: ImpressionsType) {
        binding?.apply {
            if (likePressed == ImpressionsType.like) {
                likeBtn.requestFocus()
                when (impressionType) {
                    ImpressionsType.like -> {
                        likeBtn.setImage(R.drawable.ic_like_fill)
                        dislikeBtn.setImage(R.drawable.ic_dislike_empty)
                    }

                    else -> {
                        likeBtn.setImage(R.drawable.ic_like_empty)
                        dislikeBtn.setImage(R.drawable.ic_dislike_empty)
                    }
                }

            } else {
                dislikeBtn.requestFocus()
                when (impressionType) {
                    ImpressionsType.dislike -> {
                        likeBtn.setImage(R.drawable.ic_like_empty)
                        dislikeBtn.setImage(R.drawable.ic_dislike_fill_project)
                    }

                    else -> {
                        likeBtn.setImage(R.drawable.ic_like_empty)
                        dislikeBtn.setImage(R.drawable.ic_dislike_empty)
                    }
                }
            }
        }
    }

    private fun markChangeQualityBtn() {
        binding?.apply {
            btnChangeQuality?.apply {
                setImage(R.drawable.ic_settings_48)
            }
        }
    }

    // Also moves focus to the favorite button, then picks the filled or empty selector.
    override fun markFavoriteBtn(inFavorites: Boolean) {
        binding?.apply {
            favoriteBtn.requestFocus()
            if (inFavorites) {
                favoriteBtn.setImage(R.drawable.favorite_fill_btn_selector)
            } else {
                favoriteBtn.setImage(R.drawable.favorite_empty_btn_selector)
            }
        }
    }

    // With the purchase button gone, the focus chain is rewired to run play/pause, timer bar, then
    // the buttons' block, which hands the focus on to its first enabled button.
    override fun hidePurchaseBtn() {
        binding?.apply {
            turnOffAdvert.setVisibleOrGone(false)
            tvSubscriptionHoldInfo.setVisibleOrGone(false)
            playPauseIv.nextFocusDownId = timerBar.id
            timerBar.nextFocusDownId = frameInfoButtons.id
            timerBar.nextFocusUpId = playPauseIv.id
        }
    }

    // Picks the disclaimer image for the age from the splash settings. The display time comes from
    // those settings, or 3 when they are missing, and then the disclaimer is shown. unblockOverlay
    // calls it with the item's minAge.
    private fun setTrackDisclaimerImage(age: Int) {
        trackImage = splashScreenSetting?.getImage(age)
        trackTimeout = splashScreenSetting?.splashScreenDuration ?: 3
        showTrackDisclaimerImage()
    }

    // setPlaybackState uses this check so it does not re-show the controls over the disclaimer.
    private fun isTrackDisclaimerShowingNow(): Boolean = binding?.splashScreen?.isVisible ?: false

    // trackImage is read before the launch, so a later change does not affect this display. The
    // display itself runs on Main.
    private fun showTrackDisclaimerImage() {
        val image: String? = trackImage
        launch(Dispatchers.Main) {
            TrackDisclaimerDisplay(image, this@BaseTvOverlay).run()
        }
    }

    // Returns at once without an item. Otherwise it runs the two-argument checkInFavorites on Main
    // with the captured item and a fresh BooleanRef.
    private fun checkInFavorites() {
        val inFavorites = Ref.BooleanRef()
        val localItem = currentItem ?: return
        launch {
            withContext(Dispatchers.Main) {
                checkInFavorites(inFavorites, localItem)
            }
        }
    }

    // Open for subclasses. It returns early without an item; otherwise it starts the favorites
    // check and, on Main, sets the project title and the purchase button visibility. That button
    // needs showSvodPromo to be exactly false, no active subscription (or one on hold), the
    // overlay shown, and controlsVisibleState true.
    internal open fun bindUi() {
        val currentItem = currentItem ?: return
        checkInFavorites()
        launch(Dispatchers.Main) {
            binding?.projectNameTV?.text = currentItem.info.project.title
            val activeSubscription = purchaseService.activeSubscription
            val availableForBuyProduct = purchaseService.availableForBuyProduct
            val type = availableForBuyProduct?.type
            val trial = ProductType.trial
        turnOffAdvert = binding?.turnOffAdvert?.apply {
            setVisibleOrGone(
                showSvodPromo == false &&
                        (!hasSubscription || isSubscriptionOnHold) && isShowOverlay &&
                        playerControlsHelper.controlsVisibleState.value
            )
        }
        }
    }

    /**
     * Показывает промо вынесенное в overlay
     */
    internal fun updateShowPromo(value: Boolean) {
        Log.d(
            "#VOD",
            "updateShowPromo: promo: $value subscription: $hasSubscription isShowOverlay: ${playerControlsHelper.controlsVisibleState.value}"
        )
        launch(Dispatchers.Main) {
            showSvodPromo = value
            turnOffAdvert?.setVisibleOrGone(
                showSvodPromo == false && (!hasSubscription || isSubscriptionOnHold) && isShowOverlay &&
                        binding?.continueWatchingGroup?.visibility == View.GONE &&
                        playerControlsHelper.controlsVisibleState.value
            )
            textViewLabelPromo?.setVisibleOrGone(showSvodPromo == true && (!hasSubscription || isSubscriptionOnHold))
            simpleButtonPromo?.setVisibleOrGone(showSvodPromo == true && (!hasSubscription || isSubscriptionOnHold))
        }
    }

    // Removes the dimmed background and fades out only the views that are still visible, so
    // already hidden views do not flash. After that all six are set gone.
    override fun hideAdditionalControls(blockByError: Boolean) {
        if (blockByError) isAdditionalControlsBlockedByError = true
        val binding = binding ?: return
        binding.overlayContainer.background = null
        if (binding.backwardIv.visibility == View.VISIBLE && previousTrackDeferred != null)
            binding.backwardIv.startAnimation(invisibleAnim)
        if (binding.forwardIv.visibility == View.VISIBLE && nextTrackDeferred != null)
            binding.forwardIv.startAnimation(invisibleAnim)
        if (binding.skipBackward.visibility == View.VISIBLE)
            binding.skipBackward.startAnimation(invisibleAnim)
        if (binding.skipForward.visibility == View.VISIBLE)
            binding.skipForward.startAnimation(invisibleAnim)
        if (binding.backwardText.visibility == View.VISIBLE)
            binding.backwardText.startAnimation(invisibleAnim)
        if (binding.forwardText.visibility == View.VISIBLE)
            binding.forwardText.startAnimation(invisibleAnim)

        binding.backwardIv.setVisibleOrGone(false)
        binding.forwardIv.setVisibleOrGone(false)
        binding.skipBackward.setVisibleOrGone(false)
        binding.backwardText.setVisibleOrGone(false)
        binding.skipForward.setVisibleOrGone(false)
        binding.forwardText.setVisibleOrGone(false)
    }

    // The error block is cleared only when unblockByError is true, and that happens before the
    // D-pad check. While controlByDpadState is true the method returns without showing anything.
    // Views fade in only if they are currently gone; the final isHidden calls decide the arrows
    // from the deferred fields.
    override fun showAdditionalControls(unblockByError: Boolean) {
        if (isAdditionalControlsBlockedByError && unblockByError) isAdditionalControlsBlockedByError =
            false
        if (playerControlsHelper.controlByDpadState.value)
            return
        val binding = binding ?: return
        binding.overlayContainer.setBackgroundColor(overlayBackgroundColor)
        binding.allControls.setVisibleOrGone(true)
        binding.controlsGroup.setVisibleOrGone(true)

        if (binding.backwardIv.visibility == View.GONE && previousTrackDeferred != null)
            binding.backwardIv.startAnimation(visibleAnim)
        if (binding.forwardIv.visibility == View.GONE && nextTrackDeferred != null)
            binding.forwardIv.startAnimation(visibleAnim)
        if (binding.skipBackward.visibility == View.GONE && nextTrackDeferred != null)
            binding.skipBackward.startAnimation(visibleAnim)
        if (binding.skipForward.visibility == View.GONE && nextTrackDeferred != null)
            binding.skipForward.startAnimation(visibleAnim)
        if (binding.backwardText.visibility == View.GONE && nextTrackDeferred != null)
            binding.backwardText.startAnimation(visibleAnim)
        if (binding.forwardText.visibility == View.GONE && nextTrackDeferred != null)
            binding.forwardText.startAnimation(visibleAnim)

        binding.skipBackward.setVisibleOrGone(true)
        binding.backwardText.setVisibleOrGone(true)
        binding.skipForward.setVisibleOrGone(true)
        binding.forwardText.setVisibleOrGone(true)
        binding.backwardIv.isHidden(previousTrackDeferred == null)
        binding.forwardIv.isHidden(nextTrackDeferred == null)
    }

    // Stored for restartCallbackInvoke, which the restart button and the reactioneer call.
    override fun setRestartCallback(restartCallback: () -> Unit) {
        this.restartCallback = restartCallback
    }

    // Runs super first, then stores the item and passes its project and track ids to the controls
    // helper. The launch resets the disclaimer flag and starts the min-age popup and bindUi, each
    // of which launches its own Main work.
    override fun set(item: ItemType) {
        super.set(item)
        currentItem = item
        playerControlsHelper.updateTrackInfo(item.info.project.projectId, item.trackId)
        launch {
            trackDisclaimerShown = false
            showMinAgePopup()
            bindUi()
        }
    }
    // Forwards the ad-start notice to the delegate.
    fun onAdStated() {
        delegate.onAdStarted()
    }

    // The order matters: the old value in field is compared with the new one, and field is written
    // last, so show and hide run only on a real change into or out of Inactive. Inactive to
    // Active(true) shows the overlay and focuses play/pause, and 3000 ms later Inactive hides it
    // again. Active(false) shows the overlay without a timer. While the auto-switch block is on,
    // assignments are dropped and field stays unchanged.
    override var activeness: OverlayActiveness = OverlayActiveness.Active(autoHide = true)
        set(value) {
            if (isAutoSwitchOverlayBlocked) return
            activenessJob?.cancel()
            activenessJob = null
            if (field is OverlayActiveness.Inactive && value !is OverlayActiveness.Inactive) {
                reactioneerView?.showOverlay()
                showAdditionalControls()
                // Keep focus on the visible restart button if it had it before hiding
                if (!(lastFocusedView == binding?.restartBtn && binding?.restartBtn?.visibility == View.VISIBLE)) {
                    binding?.playPauseIv?.requestFocus()
                }
            }
            if (value is OverlayActiveness.Active && value.autoHide) {
                // The job assigns activeness again. The setter then cancels this same job, but no
                // suspension point follows, so the assignment still completes.
                activenessJob = launch(Dispatchers.Main) {
                    delay(3000L)
                    activeness = OverlayActiveness.Inactive
                }
            }
            if (value is OverlayActiveness.Active && !value.autoHide) {
                reactioneerView?.showOverlay()
                showAdditionalControls()
            }
            // When the overlay hides, focus goes to the restart button if it is visible, otherwise
            // to the nested view. The promo focus request is posted so it runs after the views
            // have been hidden.
            if (value is OverlayActiveness.Inactive && field !is OverlayActiveness.Inactive) {
                reactioneerView?.let {
                    it.hideOverlay()
                    if (binding?.restartBtn?.visibility == View.VISIBLE) {
                        binding?.restartBtn?.requestFocus()
                    } else it.getNestedView().requestFocus()
                    if (showSvodPromo == true && (!hasSubscription || isSubscriptionOnHold)) {
                        simpleButtonPromo?.post {
                            simpleButtonPromo?.requestFocus()
                        }
                    }
                }
                hideAdditionalControls()
            }
            field = value
        }

    // Unlike the tap chains, it changes currentPosition itself, so repeated calls add up. With
    // position 100 and duration 3600 (step 36), it goes to 64, then to 28. forceTimeBar clamps
    // only the displayed value. The delegate receives the signed step.
    override fun degreeseProgress() {
        progressJob?.cancel()
        isSeeking = true
        currentPosition -= this.rewindPeriod
        forceTimeBar(currentPosition)
        seekToPosition(currentPosition)
        delegate.timelineProgress(- this.rewindPeriod)
    }

    // The forward counterpart: it adds rewindPeriod to currentPosition, updates the bar, schedules
    // the seek and reports the positive step to the delegate.
    override fun increaseProgress() {
        progressJob?.cancel()
        isSeeking = true
        currentPosition += this.rewindPeriod
        forceTimeBar(currentPosition)
        seekToPosition(currentPosition)
        delegate.timelineProgress(this.rewindPeriod)
    }

    // Called from the long-press collector on the IO scope. It marks D-pad control, moves
    // currentPosition, updates views on Main and publishes the target. The seek itself waits for
    // dpadLongPressState to finish.
    private suspend fun degreeseProgressByDpad() {
        progressJob?.cancel()
        playerControlsHelper.updateControlByDpadState(true)
        isSeeking = true
        currentPosition -= this.rewindPeriod
        withContext(Dispatchers.Main) {
            showOnlyControlsGroup()
            forceTimeBar(currentPosition)
        }
        playerControlsHelper.updateDpadSeekPositionState(currentPosition)
    }

    // The forward counterpart of the D-pad step, with the same order: cancel the pending seek,
    // mark D-pad control, move, update views on Main, publish.
    private suspend fun increaseProgressByDpad() {
        progressJob?.cancel()
        playerControlsHelper.updateControlByDpadState(true)
        isSeeking = true
        currentPosition += this.rewindPeriod
        withContext(Dispatchers.Main) {
            showOnlyControlsGroup()
            forceTimeBar(currentPosition)
        }
        playerControlsHelper.updateDpadSeekPositionState(currentPosition)
    }

    // Returns if both containers are already visible. Otherwise it hides the full overlay but
    // shows only allControls and controlsGroup with focus on the timer bar, so long-press seeking
    // shows just the bar.
    private fun showOnlyControlsGroup() {
        val _binding = this.binding ?: return
        if (_binding.allControls.visibility == View.VISIBLE &&
            _binding.controlsGroup.visibility == View.VISIBLE) {
            return
        }
        reactioneerView?.hideOverlay()
        _binding.allControls.setVisibleOrGone(true)
        _binding.controlsGroup.setVisibleOrGone(true)
        _binding.timerBar.requestFocus()
    }


    // Does nothing until currentProgress is set. The shown value is clamped to 0..contentDuration
    // and truncated, so with a duration of 3600, 3605.5 shows as 3600 and 12.9 as 12.
    private fun forceTimeBar(number: Double) {
        val _binding = this.binding ?: return
        val contentDuration = currentProgress?.contentDuration ?: return
        val time: Double = when {
            number < 0 -> 0.0
            number > contentDuration -> contentDuration
            else -> number
        }
        _binding.progressTv.text = time.toInt().seconds().humanReadableTimeInterval()
        _binding.timerBar.setPosition(time.toLong())
    }

    // Besides the icon, the enabled state steers the focus handoff in setUpView: frameInfoButtons
    // passes focus to the error button only while it is enabled, otherwise to favorites.
    internal fun updateErrorButton(isEnabled : Boolean){
        (binding?.errorResponseBtn)?.run{
            this.isEnabled = isEnabled
            val drawable = if(isEnabled){
                R.drawable.ic_error_response
            }
            else{
                R.drawable.ic_error_response_gray
            }
            setImage(drawable)
        }

    }
    // First hides the loading spinner. Unless the auto-switch panel, the disclaimer or D-pad
    // control takes precedence, it re-shows the main controls. Then each state adjusts the
    // screen-on flag, the play/pause icon and activeness, and BUFFERING or IDLE brings the spinner
    // back. currentState is written last, so the toggles see the new state afterwards.
    override fun setPlaybackState(state: PlaybackState) {
        binding?.let { binding ->
            binding.progress.setVisibleOrGone(false)

            if (!isAutoSwitchOverlayBlocked && !isTrackDisclaimerShowingNow() && !playerControlsHelper.controlByDpadState.value) {
                val list = mutableListOf<View>(
                    binding.allControls,
                    binding.playPauseIv,
                    binding.favoriteBtn,
                    binding.likeBtn,
                    binding.skipBackward,
                    binding.backwardText,
                    binding.forwardText,
                    binding.skipForward,
                    binding.dislikeBtn,
                    binding.controlsGroup,
                    binding.errorResponseBtn,
                    binding.btnChangeQuality
                )
                if (isSearchAgain) {
                    list.add(binding.searchAgain )
                }
                playerControlsHelper.changeOverlayVisibility(
                    views = list,
                    isVisible = true
                )
                showTurnOffAdvertBtnIfNeeded()
                setHoldSubscriptionText()
            }

            when (state) {
                PlaybackState.PLAYING -> {
                    binding.root.keepScreenOn = true
                    binding.playPauseIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.redesign_pause_btn_selector
                        )
                    )
                    // While the auto-switch panel is up, playing hides the controls, so the panel
                    // stays the only visible UI.
                    if (isAutoSwitchOverlayBlocked) {
                        val list = mutableListOf(
                            binding.allControls,
                            binding.playPauseIv,
                            binding.favoriteBtn,
                            binding.likeBtn,
                            binding.skipBackward,
                            binding.backwardText,
                            binding.forwardText,
                            binding.skipForward,
                            binding.dislikeBtn,
                            binding.errorResponseBtn,
                            binding.btnChangeQuality
                        )
                        if (isSearchAgain) {
                            list.add(binding.searchAgain )
                        }
                        playerControlsHelper.changeOverlayVisibility(
                            views = list,
                            isVisible = false
                        )
                        binding.tvSubscriptionHoldInfo.setVisibleOrGone(false)
                    }
                    // The D-pad flag is read before it is cleared: a state change during D-pad
                    // control leaves the overlay inactive, and otherwise it starts an auto-hiding
                    // overlay.
                    activeness =
                        if (!playerControlsHelper.controlByDpadState.value) OverlayActiveness.Active(true) else OverlayActiveness.Inactive
                    playerControlsHelper.updateControlByDpadState(false)
                    // A hidden last-focused view falls back to the play/pause button
                    if (lastFocusedView != null && lastFocusedView?.visibility != View.VISIBLE) {
                        lastFocusedView = binding.playPauseIv
                    }
                    lastFocusedView?.isFocusableInTouchMode = true
                    lastFocusedView?.requestFocus()
                }
                PlaybackState.PAUSED -> {
                    binding.root.keepScreenOn = false
                    activeness =
                        if (!playerControlsHelper.controlByDpadState.value) OverlayActiveness.Active(true) else OverlayActiveness.Inactive
                    playerControlsHelper.updateControlByDpadState(false)
                    binding.playPauseIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.redesign_play_btn_selector
                        )
                    )
                }
                PlaybackState.BUFFERING -> {
                    binding.root.keepScreenOn = true
                    // Active(false) keeps the overlay up with no auto-hide while buffering. Under
                    // the auto-switch block the setter ignores it and the controls are left alone.
                    activeness = OverlayActiveness.Active(false)
                    if (!isAutoSwitchOverlayBlocked) {
                        val list = mutableListOf(
                            binding.allControls,
                            binding.playPauseIv,
                            binding.favoriteBtn,
                            binding.likeBtn,
                            binding.dislikeBtn,
                            binding.errorResponseBtn,
                            binding.btnChangeQuality,
                            binding.skipBackward,
                            binding.skipForward,
                            binding.backwardText,
                            binding.forwardText
                        )
                        if (isSearchAgain) {
                            list.add(binding.searchAgain )
                        }
                        playerControlsHelper.changeOverlayVisibility(
                            views = list,
                            isVisible = false
                        )
                        binding.tvSubscriptionHoldInfo.setVisibleOrGone(false)
                        binding.progress.setVisibleOrGone(true)
                    }
                }
                // Unlike BUFFERING, this branch hides the controls and shows the spinner whatever
                // the auto-switch block is, and it hides controlsGroup rather than allControls.
                PlaybackState.IDLE -> {
                    activeness = OverlayActiveness.Active(false)
                    val list = mutableListOf(
                        binding.controlsGroup,
                        binding.playPauseIv,
                        binding.favoriteBtn,
                        binding.likeBtn,
                        binding.dislikeBtn,
                        binding.errorResponseBtn,
                        binding.btnChangeQuality,
                        binding.skipBackward,
                        binding.skipForward,
                        binding.backwardText,
                        binding.forwardText
                    )
                    if (isSearchAgain) {
                        list.add(binding.searchAgain )
                    }
                    playerControlsHelper.changeOverlayVisibility(
                        views = list,
                        isVisible = false
                    )
                    binding.tvSubscriptionHoldInfo.setVisibleOrGone(false)
                    binding.progress.setVisibleOrGone(true)
                }
                else -> {
                }
            }
            currentState = state
        }
    }

    // Dropped while a seek is pending or when progress is null, so the user's target is not
    // overwritten. rewindPeriod is recalculated on each accepted update; a contentDuration of 5400
    // gives 54. Every accepted update also runs the auto-switch check.
    override fun setPlaybackPosition(progress: PlaybackProgress?) {
        if (isSeeking || progress == null) return
        currentProgress = progress
        currentPosition = progress.playbackPosition
        rewindPeriod = (progress.contentDuration / 100).toInt()
        binding?.let { binding ->
            binding.durationTv.text = progress.duration.humanReadableTimeInterval()
            binding.progressTv.text = progress.position.humanReadableTimeInterval()
            binding.timerBar.setDuration(progress.contentDuration.toLong())
            binding.timerBar.setPosition(progress.playbackPosition.toLong())
            binding.timerBar.setBufferedPosition(progress.bufferingPosition?.toLong() ?: 0L)

            prepareSwitchOverlay(progress)
        }
    }

    // Returns the last accepted progress. During a seek this is the value from before the seek
    // began.
    override fun getPlaybackPosition(): PlaybackProgress? {
        return currentProgress
    }

    // Does nothing without a controller or while isShowAutoSwitch is false for the position.
    // activeness is set to Inactive before the block flag is raised, because once the flag is set
    // the setter drops every assignment.
    private fun prepareSwitchOverlay(progress: PlaybackProgress) {
        autoSwitchController?.let { autoSwitchController ->

            if(!autoSwitchController.isShowAutoSwitch(progress.playbackPosition)) return

            delegate.autoSwitchDisplayed = true
            activeness = OverlayActiveness.Inactive
            isAutoSwitchOverlayBlocked = true
            binding?.apply {
                autoSwitchOverlay.visibility = View.VISIBLE
                autoNextBtnText.text = autoSwitchController.caption

                // The poster loads in a separate coroutine. The badge is applied in post, so it
                // runs after the panel's layout pass.
                launch {
                    loadNextProjectPoster(autoSwitchController, this@apply)
                }

                nextProjectPoster.post {
                    val badge = autoSwitchController.autoSwitch.badge
                    if (badge != null && badge.isValid()) {
                        prepareAndSetBadge(badge, tvBadgeText)
                        tvBadgeText.setVisibleOrGone(true)
                    } else {
                        tvBadgeText.setVisibleOrGone(false)
                    }
                }

                autoNextBtn.setOnFocusChangeListener { view, hasFocus ->
                    changeNextButtonStyle(view, hasFocus)
                }

                continueWatching.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
                    changeContinueButtonStyle(view, hasFocus)
                }

                // Continue watching stops the countdown, closes the panel, lifts the block and
                // brings the overlay back after a delay.
                continueWatching.setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        timer.cancel()
                        autoSwitchOverlay.visibility = View.GONE
                        delegate.autoSwitchDisplayed = false
                        isAutoSwitchOverlayBlocked = false
                        overlayContainer.requestFocus()

                        launch(Dispatchers.Main) {
                            showOverlayAfterDelay(this@apply)
                        }
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }

                // Watch next stops the countdown, closes the panel, lifts the block, tells the
                // delegate and selects the next track.
                autoNextBtn.setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        timer.cancel()
                        autoSwitchOverlay.visibility = View.GONE
                        isAutoSwitchOverlayBlocked = false
                        delegate.trackIsOverOnWatchNext()

                        root.requestFocus()

                        Log.d("#vod", "prepareSwitchOverlay: autoNextBtn!")
                        showNextTrack()
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }

                this.autoNextBtn.requestFocus()

                val countdown = Ref.IntRef()
                countdown.element = autoSwitchController.countdown
                // The task gets the timer through this holder, so it can cancel it at zero.
                val countdownTimer = Ref.ObjectRef<Timer?>()

                // Ticks once per second, starting immediately; each tick shows the count.
                val autoSwitchTimer = Timer(false)
                // The task gets the counter seeded from the controller, and the holder filled
                // right after scheduling. Timer(false) runs it on a non-daemon thread.
                autoSwitchTimer.schedule(PrepareSwitchOverlayCountDown(countdown, countdownTimer, this@BaseTvOverlay, this@apply), 0L, 1000L)
                countdownTimer.element = autoSwitchTimer

                // Stored in the field so the panel's key handlers and destroy can cancel it.
                timer = autoSwitchTimer
            }
        }
    }

    // A focused next button gets the bottom-corner blue shape when a poster URL exists, otherwise
    // the fully rounded one. An unfocused button turns gray at 0.7 alpha.
    private fun changeNextButtonStyle(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.background =
                ContextCompat.getDrawable(
                    view.context,
                    if (autoSwitchController?.posterUrl != null)
                        R.drawable.circle_bottom_corner_blue else R.drawable.circle_corner_blue
                )
            view.alpha = 1f
        } else {
            view.background =
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.circle_bottom_corner_gray
                )
            view.alpha = 0.7f
        }
    }

    // Focus styling for the continue button: blue and opaque when focused, gray at 0.7 alpha
    // otherwise.
    private fun changeContinueButtonStyle(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.background =
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.circle_corner_blue
                )
            view.alpha = 1f
        } else {
            view.background =
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.circle_corner_gray
                )
            view.alpha = 0.7f
        }
    }

    // Blocks focus for the wrapper and its parent and clears the current focus, so remote input
    // cannot reach controls during a track switch. It first notes whether the purchase button had
    // focus.
    override fun blockOverlay() {
        (reactioneerView as? ViewGroup)?.let {
            (it.parent as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            if(turnOffAdvert?.isFocused == true) {
                addTurnAdvertIsLastFocused = true
            }
            it.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            it.clearFocus()
            it.isFocusable = false
        }
    }

    // Shows the disclaimer for the item's minAge on every call, then restores focusability. The
    // purchase button regains focus only when activeness is not Active(autoHide = false): Inactive
    // gives null != false, and Active(true) gives true. When an ad has just finished, it stops the
    // ad timer, reports the ad stop and re-offers continue watching.
    override fun unblockOverlay(isAdFinishedEvent: Boolean) {
        currentItem?.let {
            setTrackDisclaimerImage(it.info.project.minAge)
        }
        (reactioneerView as? ViewGroup)?.let {
            (it.parent as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            it.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            it.isFocusable = true
        }
        if(addTurnAdvertIsLastFocused) {
            if ((activeness as? OverlayActiveness.Active)?.autoHide != false) {
                addTurnAdvertIsLastFocused = false
                activeness = OverlayActiveness.Active(true)
                reactioneerView?.getNestedView()?.requestFocus()
                binding?. turnOffAdvert?.requestFocus()
            }
        }
        if(lastFocusedView == binding?.restartBtn) {
            binding?.restartBtn?.let {
                if(it.visibility == View.VISIBLE) {
                    it.requestFocus()
                }
            }
        }
        if(isAdFinishedEvent && TvOverlayCustom.isAdStarted) {
            stopAdDorraraTimer()
            sendAdFinishDorraraEvent()
            resetContinueWatching()
            showContinueWatching()
        }
    }

    private fun playAfterTrack() {
        delegate.play()
    }

    override fun showNextTrack() {
        Log.d("#vod", "showNextTrack!")
        delegate.selectNext()
    }

    // Lookups run through the repository and getOrNull, so the deferred fields can complete with
    // null.
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun getInfoFromTrack(trackId: Int): TrackFullInfo? = trackFullInfoRepository.get(TrackKey(trackId)).getOrNull()

    // The deferreds and controller are cleared first, so an early return (no autoSwitch, a null or
    // empty caption, no next track) leaves no auto-switch controller. The previous track is
    // fetched only when a next track exists. Both lookups run in parallel, and the UI binds on
    // Main after both finish.
    override fun setAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig) {
        nextTrackDeferred = null // Force get a new trackFullInfo
        previousTrackDeferred = null // Force get a new trackFullInfo
        autoSwitchController = null
        val autoSwitch = autoSwitchConfig.autoSwitch ?: return
        val text = autoSwitch.caption ?: return
        if (text.isEmpty()) {
            return
        }

        val previousTrack = autoSwitchConfig.linkedTracks.previous
        val nextTrack = autoSwitchConfig.linkedTracks.next ?: return

        autoSwitchController = AutoSwitchController(autoSwitch)

        nextTrackDeferred = async {
            getInfoFromTrack(nextTrack.trackId)
        }

        if (previousTrack != null) {
            previousTrackDeferred = async {
                getInfoFromTrack(previousTrack.trackId)
            }
        }

        launch {
            nextTrackDeferred?.await()
            previousTrackDeferred?.await()
            withContext(Dispatchers.Main) {
                bindUiAfterAutoSwitchConfig()
            }
        }
    }


    // blockOverlay runs before the switch, so remote input cannot reach the old controls;
    // unblockOverlay reopens them.
    override fun nextTrack() {
        Log.d("#vod", "nextTrack!")
        blockOverlay()
        delegate.selectNext()
    }

    // Same sequence for the previous track: block focus, then ask the delegate to switch.
    override fun previousTrack() {
        blockOverlay()
        delegate.selectPrevious()
    }

    // Cancels the EntityScope context (launches, lookups, auto-hide and seek jobs), then the IO
    // scope (flow collectors and eventJob). The isInitialized check is needed because reading an
    // unassigned lateinit timer throws.
    override fun destroy() {
        super.destroy()
        coroutineContext.cancel()
        scope.cancel()
        if (this::timer.isInitialized) {
            timer.cancel()
        }
    }

    // Shows the min-age text for 10000 ms, then hides it. The binding is read once when the
    // coroutine starts, and nothing happens if it is null.
    private fun showMinAgePopup() {
        val localItem = currentItem ?: return
        launch(Dispatchers.Main) {
            val binding = binding ?: return@launch
            binding.popup18.text = context.getString(R.string.min_age_popup_text, localItem.info.project.minAge.toString())
            binding.popup18.visibility = View.VISIBLE
            binding.popup18.animation = visibleAnim
            delay(10000)
            binding.popup18.animation = invisibleAnim
            binding.popup18.visibility = View.GONE
        }
    }

    // Seeks to the start, runs the stored callback, closes the continue-watching panel and posts
    // the START analytics event.
    private fun restartCallbackInvoke() {
        resetProgress()
        restartCallback?.invoke()
        resetContinueWatching()
        analyticService.post(
            ContinueWatchingEventsABC(ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.START)
        )
    }


    // Shows the panel only when the saved stop time is above 0 and restartTimer is null; a stop
    // time of 0 or a missing record does nothing. The auto-close job then goes into restartTimer,
    // which blocks repeat shows until resetContinueWatching.
    internal fun showContinueWatching() {
        val currentItem = currentItem ?: return
        launch(Dispatchers.IO) {
            progressService.getProgress(currentItem.trackId)?.stopTime?.let {
                if (it > 0 && restartTimer == null) {
                    withContext(Dispatchers.Main) {
                        ContinueWatchingBindingUpdate(this@BaseTvOverlay).update()
                    }
                    restartTimer = launch(Dispatchers.IO) { ContinueWatchingAutoClose(this@BaseTvOverlay).run() }
                    analyticService.post(ContinueWatchingEventsABC(ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.SHOW))
                }
            }
        }
    }

    // Hides the panel and cancels and clears the auto-close job, so the panel can be shown again
    // later.
    private fun resetContinueWatching() {
        binding?.continueWatchingGroup?.setVisibleOrGone(false)
        restartTimer?.cancel()
        restartTimer = null

    }

    // The label switches between the hold text and the buy text, and updateBuyButton then
    // reapplies the matching focus chain.
    fun showTurnOffAdvertBtnIfNeeded() {
        binding?.let {
            // Offered only without an active subscription, while the overlay is shown and continue-watching is hidden
            it.turnOffAdvert.setVisibleOrGone((!hasSubscription || isSubscriptionOnHold) && showSvodPromo == false && isShowOverlay && it.continueWatchingGroup.visibility == View.GONE)
            it.turnOffAdvert.setText(
                context.getString(if (isSubscriptionOnHold) R.string.player_subscription_hold_button else R.string.player_buy_subscription_button))
            updateBuyButton()
        }
    }

    // Returns an empty list without a binding. searchAgain is added only while isSearchAgain is
    // true.
    private fun getPlayerControls(): List<View> = binding?.run {
        val views = mutableListOf<View>(
            controlsGroup,
            playPauseIv,
            skipForward,
            skipBackward,
            backwardText,
            forwardText,
            errorResponseBtn,
            favoriteBtn,
            likeBtn,
            dislikeBtn,
            btnChangeQuality
        )
        if (isSearchAgain) searchAgain?.let { views.add(it) }
        views
    } ?: emptyList()
    // Turns a published D-pad command into an action, then publishes null. The same command can
    // then be sent again, and the init collector drops the null. PlayPause publishes whether
    // playback is about to start before it toggles.
    internal fun updateDpadControlsState(playerControlsState: PlayerControlsState) {
        if (playerControlsState is PlayerControlsState.SkipForward) {
            binding?.run {
                dpadSkipForwardGroup.setVisibleOrGone(true)
                dpadSkipForwardAnimation.setVisibleOrGone(true)
                dpadSkipForward.performClick()
            }
        } else if (playerControlsState is PlayerControlsState.SkipBackward) {
            binding?.run {
                dpadSkipBackwardGroup.setVisibleOrGone(true)
                dpadSkipBackwardAnimation.setVisibleOrGone(true)
                dpadSkipBackward.performClick()
            }
        } else if (playerControlsState is PlayerControlsState.PlayPause) {
            playerControlsHelper.updatePlayPauseState(currentState != PlaybackState.PLAYING)
            if (currentState == PlaybackState.PLAYING) delegate.pause(true)
            else delegate.play()
        } else if (playerControlsState is PlayerControlsState.SelectNext) {
            binding?.forwardIv?.performClick()
        } else if (playerControlsState is PlayerControlsState.SelectPrevious) {
            binding?.backwardIv?.performClick()
        }
        playerControlsHelper.updatePlayerControlState(null)
    }

    // Uses newPosition when it is positive, otherwise the current playback position, rounded to a
    // Long; 12.6 becomes 13. The event is sent on the IO scope.
    private fun sendPlayDorraraEvent(newPosition: Double = 0.0) {
        scope.launch(Dispatchers.IO) {
            currentItem?.let {
                val trackMorpheusId = it.info.track.morpheusId.toString()
                val eventTimestamp =
                    (if (newPosition > 0) newPosition else currentProgress!!.playbackPosition).roundToLong()

                Log.d("dorrara_event", "BaseTvOverlay sendPlayDorraraEvent.\ntrackMorpheusId: $trackMorpheusId\neventTimestamp: $eventTimestamp\ntype: PLAY")
                dorraraService.sendEventSafely(trackMorpheusId, eventTimestamp, MediatagEvent.ViewTypes.START)
            }
        }
    }

    // Sends a STOP event stamped with the current playback position rounded to a Long, on the IO
    // scope.
    private fun sendStopDorraraEvent() {
        scope.launch(Dispatchers.IO) {
            currentItem?.let { currentItem ->
                val trackMorpheusId = currentItem.info.track.morpheusId.toString()
                val eventTimestamp: Long = currentProgress!!.playbackPosition.roundToLong()
                val type = MediatagEvent.ViewTypes.STOP

                Log.d(
                    "dorrara_event", """BaseTvOverlay sendStopDorraraEvent.
                            |trackMorpheusId: $trackMorpheusId
                            |eventTimestamp: $eventTimestamp
                            |type: STOP""".trimMargin()
                )
                dorraraService.sendEventSafely(
                    trackMorpheusId = trackMorpheusId,
                    eventTimestamp = eventTimestamp,
                    type = type
                )
            }
        }
    }

    // The timer lives on TvOverlayCustom, not on this instance. It is cancelled and cleared so the
    // next ad starts without it.
    private fun stopAdDorraraTimer() {
        Log.d(
            "dorrara_event", """BaseTvOverlay stopAdHeartbeatDorrara.
                |""".trimMargin()
        )
        TvOverlayCustom.dorraraAdTimer?.let {
            it.cancel()
        }
        TvOverlayCustom.dorraraAdTimer = null
    }

    // Reports the ad stop under a fixed content id with the ad time held on TvOverlayCustom, sent
    // on IO through the EntityScope context.
    private fun sendAdFinishDorraraEvent() {
        val trackMorpheusId = "advContentId"
        val type = MediatagEvent.ViewTypes.STOP

        Log.d(
            "dorrara_event", """BaseTvOverlay sendAdStopDorraraEvent.
                |trackMorpheusId: $trackMorpheusId
                |eventTimestamp: ${TvOverlayCustom.currentAdTime}
                |type: STOP""".trimMargin()
        )

        launch(Dispatchers.IO) {
            dorraraService.sendEventSafely(
                trackMorpheusId = trackMorpheusId,
                eventTimestamp = TvOverlayCustom.currentAdTime,
                type = type
            )
        }
    }

    // The text is built only while the subscription is on hold; the day count falls back to 0 when
    // hold data is missing, and getQuantityString picks the plural form for that count. Visibility
    // also requires the overlay to be shown and the continue-watching panel to be gone.
    internal fun setHoldSubscriptionText() {
        binding?.let { binding ->
            if (isSubscriptionOnHold) {
                val subscription = subscription
                val days = subscription?.hold?.holdingRemainingDays ?: 0
                val dayOrdinal = context.resources.getQuantityString(R.plurals.days, days, days)
                binding.tvSubscriptionHoldInfo.text = context.getString(
                    R.string.player_subscription_hold_info_format,
                    "$days $dayOrdinal"
                )
            }
            binding.tvSubscriptionHoldInfo.setVisibleOrGone(isSubscriptionOnHold && isShowOverlay && binding.continueWatchingGroup.visibility == View.GONE)
        }
    }

    // The flag is always stored. The button changes now only if play/pause is visible; otherwise
    // the flag takes effect through the control lists the next time they are shown.
    override fun enableSearchAgain(isSearchAgain: Boolean) {
        this@BaseTvOverlay.isSearchAgain = isSearchAgain
        binding?.let { binding ->
            if (binding.playPauseIv.visibility == View.VISIBLE) {
                binding.searchAgain.isVisible = isSearchAgain
            }
        }
    }

    // Routes the tap-counting extension to tapRewindDelegate, so every tap chain in setUpView uses
    // that instance.
    override fun TapCountingView.click(step: Int, callback: (TapRewindOverlayImpl.TapTypeAction) -> Unit) {
        with(tapRewindDelegate) {
            this@click.click(step, callback)
        }
    }

    // Size modes have no effect on this overlay.
    override fun setSizeMode(mode: SizeMode) {}

    // Wraps the content view so every key event passes through this class before it reaches the
    // controls. The wrapper is focusable but lets descendants take focus first.
    inner class TvKeyEventReactioneer(private val nestedView: View) : FrameLayout(nestedView.context) {
        init {
            this.isFocusable = true
            this.descendantFocusability = FOCUS_AFTER_DESCENDANTS
            this.addView(nestedView)
        }

        /**
         * Only ACTION_DOWN is handled; other actions return false without reaching the children.
         * Order: a key the helper claims is consumed unless auto-switch is up; a hidden overlay
         * under auto-switch forwards the key to that panel; a hidden overlay otherwise wakes up
         * and consumes the key; a visible overlay resets the auto-hide and forwards to the nested
         * view. A center press while hidden, with the restart button last focused, also restarts.
         */
        override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
            if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                return false
            } else {
                val isNavigateNestedView = if (playerControlsHelper.checkKeyEvent(event) && !isAutoSwitchOverlayBlocked) {
                    true
                } else if (activeness is OverlayActiveness.Inactive && isAutoSwitchOverlayBlocked) {
                    binding?.autoSwitchOverlay?.dispatchKeyEvent(event) == true
                } else if ((activeness is OverlayActiveness.Inactive && !isAutoSwitchOverlayBlocked)) {
                    val isMenuOpenKeyEvent = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN
                    val isReStartBtnNeedFocus =
                        lastFocusedView == binding?.restartBtn && binding?.restartBtn?.isVisible == true

                    if (isMenuOpenKeyEvent && isReStartBtnNeedFocus) {
                        restartCallbackInvoke()
                    }

                    activeness = OverlayActiveness.Active(true)
                    true
                } else {
                    val active = activeness
                    if (active is OverlayActiveness.Active && active.autoHide) {
                        activeness = OverlayActiveness.Active(true)
                    }
                    nestedView.dispatchKeyEvent(event)
                }

                return isNavigateNestedView
            }
        }

        /**
         * isShowOverlay is set first because the two calls after it read it. The controls fade in
         * only if controlsGroup is not yet visible and D-pad control is off.
         */
        fun showOverlay() {
            this@BaseTvOverlay.isShowOverlay = true
            showTurnOffAdvertBtnIfNeeded()
            setHoldSubscriptionText()
            if (binding?.controlsGroup?.isVisible != true && !playerControlsHelper.controlByDpadState.value) {
                binding?.let { binding ->
                    binding.controlsGroup.startAnimation(visibleAnim)
                    binding.playPauseIv.startAnimation(visibleAnim)
                    binding.errorResponseBtn.startAnimation(visibleAnim)
                    binding.btnChangeQuality.startAnimation(visibleAnim)
                    binding.favoriteBtn.startAnimation(visibleAnim)
                    binding.likeBtn.startAnimation(visibleAnim)
                    binding.dislikeBtn.startAnimation(visibleAnim)
                    if (isSearchAgain) {
                        binding.searchAgain.startAnimation(visibleAnim)
                    }
                    playerControlsHelper.changeOverlayVisibility(getPlayerControls(), isVisible = true)
                }
            }
        }

        /**
         * The purchase button and hold text disappear at once. The controls fade out only if
         * controlsGroup is not already gone.
         */
        fun hideOverlay() {
            this@BaseTvOverlay.isShowOverlay = false
            binding?.let { binding ->
                binding.turnOffAdvert.setVisibleOrGone(false)
                binding.tvSubscriptionHoldInfo.setVisibleOrGone(false)
            }
            if (binding?.controlsGroup?.isGone != true) {
                binding?.let { binding ->
                    binding.controlsGroup.startAnimation(invisibleAnim)
                    binding.playPauseIv.startAnimation(invisibleAnim)
                    binding.errorResponseBtn.startAnimation(invisibleAnim)
                    binding.favoriteBtn.startAnimation(invisibleAnim)
                    binding.likeBtn.startAnimation(invisibleAnim)
                    binding.dislikeBtn.startAnimation(invisibleAnim)
                    binding.btnChangeQuality.startAnimation(invisibleAnim)
                    binding.searchAgain.startAnimation(invisibleAnim)
                    playerControlsHelper.changeOverlayVisibility(getPlayerControls(), isVisible = false)
                }
            }
        }

        /**
         * Used by the activeness setter and unblockOverlay to move focus onto the wrapped content
         * view.
         */
        fun getNestedView(): View {
            return nestedView
        }
    }
}
