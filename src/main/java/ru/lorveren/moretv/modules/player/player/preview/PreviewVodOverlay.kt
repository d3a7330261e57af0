/*
 * Drives the player overlay shown while a preview of a paid video plays, and the pay wall that
 * replaces it when the preview ends. Every input (item arrival, taps, scrubbing, playback state
 * and progress, orientation) becomes a Mutation sent to a StateSystem whose reducer is update.
 * update returns a new State plus Effects, which RootHandler turns into player commands, pay-wall
 * openings, analytics or timed follow-up mutations. render is subscribed to the state flow in
 * attachIntoContainer and redraws the bound views from each State. Content moves from Initial to
 * Running when ItemReceived arrives and from Running to TerminalPayWall on PlaybackOver, and no
 * mutation handled here leaves TerminalPayWall.
 */
package ru.lorveren.moretv.modules.player.player.preview

import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.elbenia.mobile.databinding.LayoutPreviewOverlayBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayControlsVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayProgressBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayToolbarVodBinding
import com.github.debop.kodatimes.millis
import com.google.android.exoplayer2.ui.TimeBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flow
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.Action
import ru.lorveren.moretv.common.analytics.appmetrica.events.PreviewEndedEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PreviewPayWallInPlaybackEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PreviewPayWallTerminalEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PreviewStartedEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SwitchOrientationClickEvent
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.getStatusBarHeight
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.pluralize
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.calculateBusinessModel
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.utils.pluralize
import ru.lorveren.moretv.common.utils.statesystem.Differ
import ru.lorveren.moretv.common.utils.statesystem.EffectTracer
import ru.lorveren.moretv.common.utils.statesystem.Handler
import ru.lorveren.moretv.common.utils.statesystem.StateSystem
import ru.lorveren.moretv.common.utils.statesystem.Trace
import ru.lorveren.moretv.common.utils.statesystem.TraceSubHandler
import ru.lorveren.moretv.common.utils.statesystem.Traced
import ru.lorveren.moretv.common.utils.statesystem.monoDiffer
import ru.lorveren.moretv.common.utils.statesystem.nextStage
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.OverlayOptionView
import ru.lorveren.moretv.modules.player.player.extensions.applyTo
import ru.lorveren.moretv.modules.player.player.tools.PlayerActions
import ru.lorveren.moretv.modules.player.player.tools.PlayerAdditionalActionsDialogController
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlayImpl
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Tap-rewind behaviour is delegated to a TapRewindOverlayImpl built on the same delegate the
 * overlay drives. The Kodein global container supplies the purchase, favourites and user services
 * below.
 */
class PreviewVodOverlay(delegate: PreviewVodComposition) :
    AnimatedVodOverlay<VodItem.PreviewItem, PreviewVodComposition>(delegate),
    FrameLayoutOverlay,
    BlockableOverlay,
    OverlayWithQuality,
    KodeinGlobalAware,
    TapRewindOverlay by TapRewindOverlayImpl(delegate) {
    override var activeness: OverlayActiveness = OverlayActiveness.Active(false)
    override var brightControlState: ControlState = ControlState()
    override var volumeControlState: ControlState = ControlState()

    /**
     * Set in initialize whenever a Running state is built, so it holds the last item the reducer
     * accepted. The next-episode analytics read its nextTrackId, and a null there falls back to
     * -1.
     */
    private var item: VodItem.PreviewItem? = null
    /**
     * Assigned in set before the mutation is sent, so click handlers can use it even while content
     * is still Initial. setUpView also uses it to pick the option container type.
     */
    private var trackFullInfo: TrackFullInfo? = null

    /**
     * Chooses the offer from the purchase service at the moment the item arrives: a free trial
     * wins, then an introductory discount, else a plain subscription. For example, a product with
     * a 7-day freeTrialPeriod gives Trial(7) even if it also has an introductory period. A product
     * with only an introductory period gives Discount with its previewOverlayPrompt, and no
     * product at all gives Subscription.
     */
    override fun set(item: VodItem.PreviewItem) {
        trackFullInfo = item.info
        val prod = purchaseService.availableForBuyProduct
        val freeTrialPeriod = prod?.freeTrialPeriod
        system.mutate(
            Mutation.ItemReceived(
                item = item,
                product = when {
                    freeTrialPeriod != null -> Product.Trial(
                        durationDays = freeTrialPeriod.periodDays
                    )
                    // The Elvis branch covers a product whose introductoryPeriod is null.
                    prod != null -> prod.introductoryPeriod?.let { Product.Discount(it.previewOverlayPrompt) }
                        ?: Product.Subscription
                    else -> Product.Subscription
                }
            )
        )
    }

    override fun changeFillType(fillType: FillType) {
    }

    override fun blockOverlay() {
    }

    override fun unblockOverlay(isAdFinishedEvent: Boolean) {
    }

    /**
     * Routes the more-button dialog into the state system. Opening it sends ShowOverlay, which
     * cancels the auto-hide countdown so the controls stay up; closing it sends
     * KeepOverlayVisibility, which launches the countdown again.
     */
    private val additionalActionController = object : PlayerAdditionalActionsDialogController() {
        override fun onDialogShow() {
            system.mutate(Mutation.ShowOverlay)
        }

        override fun onDialogClose() {
            system.mutate(Mutation.KeepOverlayVisibility)
        }

        override fun selectAction(action: PlayerActions) {
            when (action) {
                is PlayerActions.Fit -> {
                    // The fill type is recorded in state first, so the next dialog opens with it,
                    // and then it is requested from the player.
                    system.mutate(Mutation.FillTypeChanged(FillType.FIT))
                    delegate.requestFillType(FillType.FIT)
                }

                is PlayerActions.Fill -> {
                    system.mutate(Mutation.FillTypeChanged(FillType.FILL))
                    delegate.requestFillType(FillType.FILL)
                }

                is PlayerActions.OpenQualityDialog -> {
                    showQualityDialog(delegate.qualityList)
                }

                is PlayerActions.SetQuality -> {
                    // Quality goes straight to the delegate; it is not part of State.
                    delegate.requestQuality(action.quality)
                }

                is PlayerActions.CloseDialog -> {
                    // CloseDialog restarts the auto-hide countdown in the same way as
                    // onDialogClose.
                    system.mutate(Mutation.KeepOverlayVisibility)
                }
                else -> {}
            }
        }

        // Both lookups read the delegate on each call, so the dialog sees the current quality list
        // and resolution.
        override fun allowedQualitiesList(): List<PlaybackQuality> {
            return delegate.qualityList
        }

        override fun videoResolution(): Int? {
            return delegate.getVideoResolution()
        }
    }

    /**
     * Bound in loadLayout against the root of the inflated preview layout and null until then,
     * which is why every access goes through ?.
     */
    private var toolbarBinding: ViewPlayerOverlayToolbarVodBinding? = null
    private var controlsBinding: ViewPlayerOverlayControlsVodBinding? = null
    private var progressBinding: ViewPlayerOverlayProgressBinding? = null

    /**
     * Resolved lazily from the Kodein global container on first access.
     */
    private val purchaseService : PurchaseService by instance()
    private val favoritesRepository: FavoritesRepository by instance()
    private val userService: UserService by instance()

    /**
     * The explicit super qualifier selects the FrameLayoutOverlay implementation among the several
     * supertypes.
     */
    override fun setVideoSize(size: Size<Int>) {
        super<FrameLayoutOverlay>.setVideoSize(size)
    }

    /**
     * Chooses what an auto-hide removes: OnlyPlayer keeps the preview overlay visible while the
     * player controls go away, and All hides it along with them.
     */
    internal sealed class DisappearanceStrategy {
        object OnlyPlayer: DisappearanceStrategy()
        object All: DisappearanceStrategy()
    }

    /**
     * Derived in initialize from the project type and the neighbouring track ids, then stored in
     * Running.
     */
    internal sealed class SwitchButtonsBlockStrategy {
        object None: SwitchButtonsBlockStrategy()
        object Both: SwitchButtonsBlockStrategy()
        object OnlyNext: SwitchButtonsBlockStrategy()
        object OnlyPrevious: SwitchButtonsBlockStrategy()
    }

    /**
     * The offer behind the pay-button caption and the terminal hint, chosen in set from the
     * purchase service.
     */
    sealed class Product {
        data class Discount(val prompt: String): Product()
        data class Trial(val durationDays: Int): Product()
        object Subscription: Product()
    }

    internal data class TitleBox(
        val title: String,
        val subtitle: String
    )

    /**
     * The three phases of the overlay: render draws nothing for Initial, the preview controls for
     * Running and the pay wall for TerminalPayWall.
     */
    internal sealed class StateContent {
        object Initial : StateContent()
        /**
         * Everything render needs while the preview plays. Both tracers live in state so that
         * update can launch, cancel and match their timed effects. Instances are only ever
         * replaced through copy.
         */
        data class Running(
            val track: Track,
            val titleBox: TitleBox,
            val subscriptionButtonBlocked: Boolean,
            val subscriptionPrompt: String,
            val product: Product,
            val switchTrackButtonsBlocked: SwitchButtonsBlockStrategy,
            val playerControlsVisible: Boolean,
            val previewOverlayVisible: Boolean,
            val disappearanceTracer: EffectTracer<Running, Effect.StartAutoHide, Mutation.AutoHideEvent>,
            val overlayUnlockTracer: EffectTracer<Running, Effect.StartOverlayUnlock, Mutation.OverlayUnlocked>,
            val playbackState: PlaybackState,
            val playbackProgress: PlaybackProgress
        ) : StateContent() {
            /**
             * Caption for the in-playback subscribe button, one fixed text per product kind.
             */
            val payButtonCaption = when (product) {
                is Product.Subscription -> "ОФОРМИТЬ ПОДПИСКУ"
                is Product.Discount -> "ОФОРМИТЬ ПОДПИСКУ СО СКИДКОЙ"
                is Product.Trial -> "ОФОРМИТЬ ПОДПИСКУ БЕСПЛАТНО"
            }

            /**
             * Computed when the instance is built, and copy builds a new instance, so it always
             * follows the current unlock tracer. While that tracer is not idle, an auto-hide keeps
             * the preview overlay (OnlyPlayer); once it is idle, everything hides (All).
             */
            val disappearanceStrategy: DisappearanceStrategy = when {
                overlayUnlockTracer.isIdle() -> DisappearanceStrategy.All
                else -> DisappearanceStrategy.OnlyPlayer
            }

            val trialAvailable : Boolean
                get() = product is Product.Trial
        }

        /**
         * State once the preview has finished, in which only the pay wall with its button and hint
         * remain. contentDuration is the progress value the terminal pay-wall effect passes on.
         */
        data class TerminalPayWall(
            val product: Product,
            val contentDuration: Double,
            val subscriptionButtonBlocked: Boolean,
            val track: Track
            ) : StateContent() {
            val trialAvailable : Boolean
                get() = when (product) {
                    is Product.Trial -> true
                    else -> false
                }

            /**
             * Hint text under the pay-wall button. It is null for a plain subscription, and render
             * then hides the hint. For a trial, both words are chosen from durationDays through
             * pluralize, and the number itself is dropped when it is 1. So 7 days yields word, "7
             * ", word, while 1 day yields the two words with no number between them.
             */
            val trialPrompt: String? = when (product) {
                is Product.Trial -> {
                    val durationDays = product.durationDays
                    val durationStr = durationDays.pluralize(
                        "Первый",
                        "Первые",
                        "Первые"
                    )
                    val durationDaysStr =
                        if (durationDays == 1) "" else "$durationDays "
                    val durationDaysPluralized = durationDays.pluralize(
                        "день",
                        "дня",
                        "дней"
                    )
                    "$durationStr $durationDaysStr$durationDaysPluralized подписки бесплатно"
                }
                is Product.Discount -> product.prompt
                else -> null
            }
        }
    }

    /**
     * Orientation of the overlay layout. It is kept in State and fed to the orientation differ, so
     * render rebuilds the layout when it changes.
     */
    sealed class Orientation {
        object Portrait : Orientation()
        object Landscape : Orientation()
        object Undefined : Orientation()

        companion object {
            /**
             * Maps the raw Configuration value; anything other than portrait or landscape,
             * including ORIENTATION_UNDEFINED, becomes Undefined.
             */
            fun fromRawInt(rawOrientation: Int): Orientation = when (rawOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> Portrait
                Configuration.ORIENTATION_LANDSCAPE -> Landscape
                else -> Undefined
            }
        }
    }

    /**
     * Updated by setupFavoriteState once the favourites check completes.
     */
    var inFavourites = false
    /**
     * Fade-only transition applied to the root at the end of every render.
     */
    private val transition: TransitionSet = TransitionSet().apply {
        addTransition(Fade())
    }

    /**
     * Inflated once at construction so the property always holds a binding; loadLayout replaces it
     * with one inflated against the real container.
     */
    internal var binding: LayoutPreviewOverlayBinding = LayoutPreviewOverlayBinding
        .inflate(LayoutInflater.from(context))

    /**
     * True while a tap-rewind preview is showing. render then leaves the progress bar alone, so
     * playback progress does not overwrite the previewed position.
     */
    private var isSeeking = false

    /**
     * Holds State and runs update. Click handlers also read it through stateStamp to get the
     * latest state synchronously.
     */
    internal val system : StateSystem<State, Mutation, Effect>
    private val orientation: Differ<Orientation, Orientation>

    init {
        // The same initial orientation seeds both the state and the orientation differ
        val initialOrientation = Orientation.fromRawInt(context.resources.configuration.orientation)
        // Content starts as Initial with fill type FIT and no starting effects. Effects go to
        // RootHandler, and both dispatcher slots are Dispatchers.Main.
        system = StateSystem(
            State(
                orientation = initialOrientation,
                content = StateContent.Initial,
                fillType = FillType.FIT
            ),
            emptySet(),
            ::update,
            RootHandler(),
            StateSystem.DispatchersConfiguration(Dispatchers.Main, Dispatchers.Main)
        )
        orientation = monoDiffer(initialOrientation)
    }

    override val touchReactioneer: BaseOverlayReactioneer = PreviewVodOverlayTouchReactioneer(this)

    /**
     * Inflates without attaching to the container and binds the three included layouts to the same
     * root. setUpView attaches listeners through these bindings, so they exist only after this has
     * run.
     */
    override fun loadLayout(container: ViewGroup): View {
        binding = LayoutPreviewOverlayBinding
            .inflate(LayoutInflater.from(container.context), container, false)
        toolbarBinding= ViewPlayerOverlayToolbarVodBinding.bind(binding.root)
        controlsBinding= ViewPlayerOverlayControlsVodBinding.bind(binding.root)
        progressBinding= ViewPlayerOverlayProgressBinding.bind(binding.root)
        return binding.root
    }

    /**
     * After the superclass attaches, every emitted State is rendered on the main thread; the
     * collection runs in a fresh EntityScope.
     */
    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {
        super.attachIntoContainer(container, setupCallback)

        system
            .state()
            .onEach(::render)
            .launchIn(EntityScope(Dispatchers.Main))
    }

    /**
     * keepScreenOn is cleared because render may have set it for a playing preview. The state
     * system is killed last, after the superclass has detached.
     */
    override fun detachFromContainer() {
        view?.keepScreenOn = false
        super.detachFromContainer()
        system.kill()
    }

    /**
     * The stored setupCallback is invoked again with the current view; nothing happens when there
     * is no view or no callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        view?.let { setupCallback?.invoke(it) }
    }

    /**
     * Progress exists only in Running. Initial and TerminalPayWall give null, which
     * getPlaybackPosition turns into 0.0.
     */
    private fun getPlaybackProgress(): PlaybackProgress? = when (val content = system.stateStamp().content) {
        is StateContent.Running -> content.playbackProgress
        else -> null
    }

    private fun getPlaybackPosition(): Double = getPlaybackProgress()?.playbackPosition ?: 0.0

    /**
     * Wires every control to the state system or the delegate. Play and pause send the user's
     * intent and then KeepOverlayVisibility, so the auto-hide countdown starts over after each
     * tap. The two pay buttons send different OpenGlobalPayWall mutations, and update acts on each
     * only in its matching phase.
     */
    override fun setUpView(contentView: View) {
        controlsBinding?.pauseBtn?.setOnClickListener {
            system.mutate(Mutation.UserWantsPause)
            system.mutate(Mutation.KeepOverlayVisibility)
        }
        controlsBinding?.playBtn?.setOnClickListener {
            system.mutate(Mutation.UserWantsPlay)
            system.mutate(Mutation.KeepOverlayVisibility)
        }
        binding.previewSubscriptionBtn.setOnClickListener {
            system.mutate(Mutation.OpenGlobalPayWall.InPlayback)
        }
        binding.payWallButton.setOnClickListener {
            system.mutate(Mutation.OpenGlobalPayWall.Terminal)
        }
        // Asks for the opposite size mode: portrait requests EXPANDED, while landscape or
        // undefined requests MINIFIED. setSizeMode maps EXPANDED to Landscape and MINIFIED to
        // Portrait.
        binding.optionContainer?.overlayOptionBinding?.switchOrientationOption?.setOnClickListener {
            val state = system.stateStamp()
            delegate.requestSizeMode(
                if (state.orientation is Orientation.Portrait) SizeMode.EXPANDED else SizeMode.MINIFIED
            )
            analyticService.post(SwitchOrientationClickEvent())
        }
        // Analytics are sent only when trackFullInfo is known, but selectNext is called in every
        // case.
        binding.optionContainer?.overlayOptionBinding?.nextEpisodeOption?.setOnClickListener {
            trackFullInfo?.let { info ->
                delegate.sendEvent(
                    OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickNextSeriesEvent(
                        info,
                        getPlaybackProgress()?.analyticTimeCursor ?: 0,
                        item?.nextTrackId ?: -1
                    )
                )
            }
            delegate.selectNext()
        }
        // The series list needs trackFullInfo; without it the click sends nothing and opens
        // nothing.
        binding.optionContainer?.overlayOptionBinding?.seriesListOption?.setOnClickListener {
            val analyticTimeCursor =
                (system.stateStamp().content as? StateContent.Running)?.playbackProgress?.analyticTimeCursor ?: 0
            trackFullInfo?.let { info ->
                delegate.sendEvent(
                    OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickEpisodeListEvent(
                        info,
                        getPlaybackProgress()?.analyticTimeCursor ?: 0
                    )
                )
            }
            val info = trackFullInfo ?: return@setOnClickListener
            delegate.showEpisodeListScreen(info, analyticTimeCursor)
        }
        // The dialog opens with the fill type held in state, which FillTypeChanged keeps current.
        toolbarBinding?.moreBtn?.setOnClickListener {
            additionalActionController.showDialogAt(system.stateStamp().fillType)
        }
        // While ticks arrive, the button shows the accumulated seconds and moves the time bar to a
        // previewed position without seeking. Any other action clears the text and performs the
        // real skip through the delegate.
        controlsBinding?.skipBackward?.bind(-15) {
            if (it is TapRewindOverlayImpl.TapTypeAction.Ticked) {
                isSeeking = true
                system.mutate(Mutation.KeepOverlayVisibility)
                controlsBinding?.backwardText?.text = "${it.skipTime} сек"
                // Ticked carries the amount without its sign, so the backward preview subtracts it.
                val position = getPlaybackPosition() - it.diff
                // The time bar works in milliseconds, and the position is truncated to whole
                // seconds first: 42.7 s less a diff of 30 gives 12 000 ms.
                progressBinding?.progressBar?.setPosition(position.toLong() * 1000)
                trackFullInfo?.let { info ->
                    delegate.sendEvent(
                        OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickBackward(
                            info,
                            getPlaybackProgress()?.analyticTimeCursor ?: 0
                        )
                    )
                }
            } else {
                isSeeking = false
                controlsBinding?.backwardText?.text = ""
                delegate.skip(it.skipTime.toDouble())
            }
        }
        // Works like the backward button but with a 30-second step, adding diff to the position.
        // For example, 42.7 s plus a diff of 30 previews 72 000 ms.
        controlsBinding?.skipForward?.bind(30) {
            if (it is TapRewindOverlayImpl.TapTypeAction.Ticked) {
                isSeeking = true
                system.mutate(Mutation.KeepOverlayVisibility)
                controlsBinding?.forwardText?.text = "${it.skipTime} сек"
                val position = getPlaybackPosition() + it.diff
                progressBinding?.progressBar?.setPosition(position.toLong() * 1000)
                trackFullInfo?.let { info ->
                    delegate.sendEvent(
                        OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickForward(
                            info,
                            getPlaybackProgress()?.analyticTimeCursor ?: 0
                        )
                    )
                }
            } else {
                isSeeking = false
                controlsBinding?.forwardText?.text = ""
                delegate.skip(it.skipTime.toDouble())
            }
        }
        // A finished, non-cancelled scrub seeks to the bar position converted from milliseconds to
        // seconds, then restarts the auto-hide countdown.
        progressBinding?.progressBar?.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                if (canceled) return
                delegate.seekTo(position / 1000.0)
                system.mutate(Mutation.KeepOverlayVisibility)
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStart(timeBar: TimeBar, position: Long) {
            }
        })
        // Raises the close button's elevation to 1 so it draws above views at zero elevation.
        toolbarBinding?.closeDownBtn?.let { ViewCompat.setElevation(it, 1f) }
        // The option container type comes from the project type known at setup; without
        // trackFullInfo it falls back to UNSPECIFIED.
        setupOptionContainerType(view, trackFullInfo?.project?.type ?: Project.ProjectType.UNSPECIFIED)
        // This listener drives the floating time label above the scrubber and keeps the overlay
        // visible while the user drags.
        progressBinding?.progressBar?.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                val progressWidth = progressBinding?.progressBar?.width ?: 0
                val textWidth = progressBinding?.scrubberPositionTimeText?.width ?: 0
                progressBinding?.scrubberPositionTimeText?.visibility = View.VISIBLE
                progressBinding?.scrubberPositionTimeText?.text = position.millis().humanReadableTimeInterval()
                // Duration falls back to 0.0 outside Running.
                val contentDuration =
                    (system.stateStamp().content as? StateContent.Running)?.playbackProgress?.contentDuration ?: 0.0
                // Horizontal offset of the scrubber on the time bar
                val x = progressWidth.toFloat() / contentDuration.toFloat() * (position / 1000)
                val halfTextWidth = textWidth / 2
                // The label is moved only while it fits inside the bar. With a 1000 px bar, a 200
                // s duration and a 50 500 ms position, position / 1000 is integer division giving
                // 50, so x is 250. A 120 px label moves there because 250 lies between 60 and 940;
                // near either end it stays where it last was.
                if (!(x < halfTextWidth) && !(x > progressWidth - halfTextWidth)) {
                    progressBinding?.scrubberPositionTimeText?.x = x
                }
            }

            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                // Starting a drag sends ShowOverlay, which cancels the auto-hide so the controls
                // stay while dragging.
                system.mutate(Mutation.ShowOverlay)
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                // KeepOverlayVisibility is sent before the cancel check, so the countdown restarts
                // even for a cancelled scrub. The label is hidden and the seek made only when the
                // scrub completes.
                system.mutate(Mutation.KeepOverlayVisibility)
                if (canceled) return
                progressBinding?.scrubberPositionTimeText?.visibility = View.INVISIBLE
                delegate.seekTo(position / 1000.0)
            }
        })
        // Starts the favourites lookup once the controls are wired.
        setupFavoriteState()
    }

    /**
     * Does nothing when there is no view. MOVIE selects the vod layout; every other type,
     * UNSPECIFIED included, selects serial.
     */
    private fun setupOptionContainerType(view: View?, projectType: Project.ProjectType) {
        if (view != null) {
            binding.optionContainer?.type = (
                when (projectType) {
                    Project.ProjectType.MOVIE -> OverlayOptionView.ViewType.vod
                    else -> OverlayOptionView.ViewType.serial
                }
            )
        }
    }

    /**
     * Player state changes matter only in Running; the other phases ignore this mutation.
     */
    override fun setPlaybackState(state: PlaybackState) {
        system.mutate(Mutation.PlaybackStateChanged(state))
    }

    /**
     * The reducer requests the matching fill type when it handles the resulting
     * OrientationChanged.
     */
    override fun setSizeMode(mode: SizeMode) {
        val newOrientation = when (mode) {
            SizeMode.EXPANDED -> Orientation.Landscape
            SizeMode.MINIFIED -> Orientation.Portrait
        }
        system.mutate(Mutation.OrientationChanged(newOrientation))
    }

    /**
     * Ends the preview: in Running this switches to TerminalPayWall, and in other phases it is
     * ignored.
     */
    fun playbackOver() {
        system.mutate(Mutation.PlaybackOver)
    }

    /**
     * Progress is stored in Running state and drawn by render unless a tap-rewind preview is in
     * progress.
     */
    fun playbackPositionChanged(progress: PlaybackProgress) {
        system.mutate(Mutation.PlaybackProgressChanged(progress))
    }

    /**
     * Draws one State onto the views, returning at once when there is no view or the view is not a
     * ViewGroup.
     */
    private fun render(fullState: State) {
        var rootLayout = view as? ViewGroup ?: return
        // Orientation changes go through the differ seeded in init, and its block rebuilds the
        // layout.
        orientation.compareAndReact(fullState.orientation) {
            rebuildLayout(rootLayout)
        }
        // The layout may have been rebuilt, so the root is looked up again
        rootLayout = view as? ViewGroup ?: return
        rootLayout.keepScreenOn = fullState.content.keepScreenOn

        // Portrait pads the top controls by the status bar height; other orientations use a fixed
        // 24 dp.
        if (system.stateStamp().orientation == Orientation.Portrait) {
            binding.topControls.setPadding(
                0,
                context.getStatusBarHeight(),
                0,
                0
            )
        } else {
            binding.topControls.setPadding(0, 24.getDp(), 0, 0)
        }

        val content = fullState.content
        when (content) {
            is StateContent.Initial -> {}

            is StateContent.TerminalPayWall -> {
                // Pay-wall phase: every playback control and the in-playback prompt are hidden.
                // The top bar keeps only the close button, and the pay-wall group is shown.
                binding.previewSubscriptionBtn.isVisible = false
                binding.controlsShadowMount.isVisible = false
                binding.optionContainer?.isVisible = false
                binding.playerControls.isVisible = false
                binding.playerProgress.isVisible = false
                binding.block?.isVisible = false
                binding.topControls.isVisible = true
                binding.payWallGroup.isVisible = true
                binding.previewPrompt.isVisible = false
                // The pay button follows subscriptionButtonBlocked, which
                // ChangeSubscriptionButtonState sets.
                binding.payWallButton.isEnabled = !content.subscriptionButtonBlocked
                // A plain subscription has no hint; trials and discounts show trialPrompt.
                if (content.product is Product.Subscription) {
                    binding.payWallHint.isVisible = false
                } else {
                    binding.payWallHint.isVisible = true
                    binding.payWallHint.text = content.trialPrompt
                }
                toolbarBinding?.projectName?.isVisible = false
                toolbarBinding?.projectSubtitle?.isVisible = false
                toolbarBinding?.moreBtn?.isVisible = false
                toolbarBinding?.closeDownBtn?.isVisible = true
            }

            is StateContent.Running -> {
                // Playback phase: titles and prompt texts come from the Running content, and the
                // close button follows previewOverlayVisible. The controls are animated in or out
                // according to playerControlsVisible.
                binding.payWallGroup.isVisible = false
                toolbarBinding?.projectName?.text = content.titleBox.title
                // Movies have an empty subtitle, so the subtitle view is hidden for them.
                toolbarBinding?.projectSubtitle?.isVisible = content.titleBox.subtitle.isNotEmpty()
                toolbarBinding?.projectSubtitle?.text = content.titleBox.subtitle
                binding.previewPrompt.text = content.subscriptionPrompt
                binding.previewSubscriptionBtn.text = content.payButtonCaption
                binding.previewSubscriptionBtn.isEnabled = !content.subscriptionButtonBlocked
                toolbarBinding?.closeDownBtn?.visibility =
                    if (content.previewOverlayVisible) View.VISIBLE else View.INVISIBLE
                if (content.playerControlsVisible) {
                    showOverlayWithAnimation(
                        rootLayout,
                        content.previewOverlayVisible
                    )
                } else {
                    hideOverlayWithAnimation(rootLayout)
                }

                // Buffering shows only the spinner, playing shows pause, and paused or idle show
                // play. Any other playback state leaves the buttons as they were.
                when (content.playbackState) {
                    PlaybackState.BUFFERING ->  {
                        controlsBinding?.pauseBtn?.visibility = View.INVISIBLE
                        controlsBinding?.playBtn?.visibility = View.INVISIBLE
                        controlsBinding?.loadProgress?.visibility = View.VISIBLE
                    }
                    PlaybackState.PLAYING -> {
                        controlsBinding?.pauseBtn?.visibility = View.VISIBLE
                        controlsBinding?.playBtn?.visibility = View.INVISIBLE
                        controlsBinding?.loadProgress?.visibility = View.INVISIBLE
                    }
                    PlaybackState.PAUSED, PlaybackState.IDLE -> {
                        controlsBinding?.pauseBtn?.visibility = View.INVISIBLE
                        controlsBinding?.playBtn?.visibility = View.VISIBLE
                        controlsBinding?.loadProgress?.visibility = View.INVISIBLE
                    }
                    else -> {}
                }

                // Skipped during a tap-rewind preview, so the bar keeps the previewed position
                // until the skip is applied.
                if (!isSeeking) {
                    content.playbackProgress.applyTo(
                        binding.playerProgress
                    )
                }

                binding.payWallHint.isVisible = false
            }
        }

        TransitionManager.beginDelayedTransition(rootLayout, transition)
        rootLayout.invalidate()
    }

   /**
    * Runs only when the view is a ViewGroup and the current user exists and is not anonymous. The
    * check runs in GlobalScope and marks the project as a favourite when any returned entry's
    * externalId equals the project id. It stores the result in inFavourites and passes it to
    * updateFavoriteState on the main thread. A failed check, an empty result and a missing project
    * all count as not in favourites.
    */
   fun setupFavoriteState(){
       val favouriteId=trackFullInfo?.project?.id
       Log.e ("PreviewVodOverlay", "setupFavoriteState  trackFullInfo?.project?.id $favouriteId")


       if (view !is ViewGroup) return

       val user = userService.currentUser
       if (user != null && !user.isAnonymous) {
           GlobalScope.launch {
               val collections = favoritesRepository.getCheck().getOrNull()
               val inFavourite: Boolean =
                   collections?.any { trackFullInfo?.project?.let { it1 -> it.externalId == it1.id } ?: false }
                       ?: false
               inFavourites=inFavourite
               withContext(Dispatchers.Main) {
                   updateFavoriteState(inFavourite)
               }
           }
       }
    }

    /**
     * Decides the root view's keepScreenOn: true only for Running content that is PLAYING or
     * BUFFERING.
     */
    private val StateContent.keepScreenOn: Boolean
        get() = when (this) {
            is StateContent.Initial, is StateContent.TerminalPayWall -> false
            is StateContent.Running ->
                playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING
        }

    /**
     * Dispatches each Effect produced by update. Play, Pause, Stop, pay wall and analytics become
     * flows that run one call when collected and emit no mutation. The two timed effects go
     * through TraceSubHandler wrappers around the handlers that produce the answering mutation.
     */
    private inner class RootHandler: Handler<Effect, Mutation> {
        override fun handle(effect: Effect): Flow<Mutation> = when (effect) {
            is Effect.StartAutoHide -> autoHide.handle(effect)
            is Effect.Play -> flow<Mutation> {
                rootHandlePlay()
            }
            is Effect.Pause -> flow<Mutation> {
                // Pause maps to rootHandlePauseOn and Stop to rootHandlePauseOff.
                rootHandlePauseOn()
            }
            is Effect.Stop -> flow<Mutation> {
                rootHandlePauseOff()
            }
            is Effect.OpenGlobalPayWall -> flow<Mutation> {
                rootHandleOpenPayWall(this@PreviewVodOverlay, effect)
            }
            is Effect.Analytics -> flow<Mutation> {
                rootHandleAnalytics(effect)
            }
            is Effect.StartOverlayUnlock -> unlock.handle(effect)
        }

        private val autoHide = TraceSubHandler<Effect.StartAutoHide, Mutation.AutoHideEvent>(
            AutoHideHandler()
        )

        private val unlock = TraceSubHandler<Effect.StartOverlayUnlock, Mutation.OverlayUnlocked>(
            OverlayUnlockHandler()
        )
    }

    /**
     * Outputs of update. StartAutoHide and StartOverlayUnlock carry an outgoing trace. Their
     * handlers answer with a mutation holding the next stage of that trace, which the tracers in
     * Running take through checkResponse.
     */
    internal sealed class Effect {
        object Play: Effect()
        object Pause: Effect()
        object Stop: Effect()
        data class OpenGlobalPayWall(val progress: Double): Effect()
        data class Analytics(val event: AnalyticEvent): Effect()
        data class StartAutoHide(
            override val trace: Trace<StartAutoHide, Trace.Stage.Out>
        ): Effect(), Traced<StartAutoHide, Trace.Stage.Out>
        data class StartOverlayUnlock(
            override val trace: Trace<StartOverlayUnlock, Trace.Stage.Out>
        ): Effect(), Traced<StartOverlayUnlock, Trace.Stage.Out>
    }

    /**
     * Complete overlay state: orientation and fill type apply in every phase, and content holds
     * the phase itself.
     */
    internal data class State (
        val orientation: Orientation,
        val content: StateContent,
        val fillType: FillType
    )

    /**
     * Every input to update. Only a few mean something in each phase; for the rest, update returns
     * the content unchanged with no effects.
     */
    internal sealed class Mutation {
        data class ItemReceived(val item: VodItem.PreviewItem, val product: Product): Mutation()

        object ShowOverlay: Mutation()
        object KeepOverlayVisibility: Mutation()

        /**
         * Answer to StartAutoHide, emitted by AutoHideHandler when its wait completes.
         */
        data class AutoHideEvent(
            override val trace: Trace<Effect.StartAutoHide, Trace.Stage.In>
        ): Mutation(), Traced<Effect.StartAutoHide, Trace.Stage.In>

        data class OrientationChanged(
            val newOrientation: Orientation
        ): Mutation()

        class FillTypeChanged(
            val newFillType: FillType
        ): Mutation()

        object OverlayTouch: Mutation()

        data class ChangeSubscriptionButtonState(
            val blocked: Boolean
        ): Mutation()

        data class PlaybackStateChanged(
            val playbackState: PlaybackState
        ): Mutation()

        data class PlaybackProgressChanged(
            val newPlaybackProgress: PlaybackProgress
        ): Mutation()

        /**
         * Answer to StartOverlayUnlock, emitted one second later by OverlayUnlockHandler.
         */
        data class OverlayUnlocked(
            override val trace: Trace<Effect.StartOverlayUnlock, Trace.Stage.In>
        ): Mutation(), Traced<Effect.StartOverlayUnlock, Trace.Stage.In>

        object PlaybackOver: Mutation()
        object UserWantsPlay: Mutation()
        object UserWantsPause: Mutation()

        /**
         * Terminal is sent by the pay-wall button, InPlayback by the subscribe button shown during
         * playback.
         */
        sealed class OpenGlobalPayWall : Mutation() {
            object Terminal: OpenGlobalPayWall()
            object InPlayback: OpenGlobalPayWall()
        }
    }

    /**
     * Builds the pay-wall analytics event, choosing the terminal or in-playback type by
     * isTerminal. The action is buy_trial when a trial is offered and buy_subscription otherwise,
     * and project id, track id and business model come from the track.
     */
    private fun payWallAnalyticEvent(track: Track, isTrial: Boolean, isTerminal: Boolean): AnalyticEvent =
        if (isTerminal) PreviewPayWallTerminalEvent(
            track.projectId,
            track.id,
            track.calculateBusinessModel(),
            if (isTrial) Action.buy_trial else Action.buy_subscription
        ) else PreviewPayWallInPlaybackEvent(
            track.projectId,
            track.id,
            track.calculateBusinessModel(),
            if (isTrial) Action.buy_trial else Action.buy_subscription
        )

    /**
     * Reducer of the state system. It first applies the phase-independent part (orientation and
     * fill type), then the phase-specific part to the incoming content, and joins the two. Both
     * steps start from fullState, so an OrientationChanged also reaches the content step, where it
     * falls into the ignored branches.
     */
    internal fun update(fullState: State, mutation: Mutation): Pair<State, Set<Effect>> {
        val state = when (mutation) {
            is Mutation.OrientationChanged -> {
                // Requests the fill type from inside the reducer without changing the stored
                // fillType. Portrait always asks for FIT, while landscape or undefined re-requests
                // the stored value. For example, switching to portrait with FILL stored requests
                // FIT but keeps FILL, so returning to landscape asks for FILL again.
                delegate.requestFillType(
                    when (mutation.newOrientation) {
                        Orientation.Portrait -> FillType.FIT
                        else -> fullState.fillType
                    }
                )
                fullState.copy(
                    orientation = mutation.newOrientation
                )
            }

            is Mutation.FillTypeChanged -> {
                fullState.copy(fillType = mutation.newFillType)
            }

            else -> fullState
        }

        // Content step, switched on the phase held before this mutation.
        val (newContent, effects) = when (val content = fullState.content) {

            is StateContent.Initial -> when(mutation){
                is Mutation.ItemReceived -> initialize(mutation.item, mutation.product)
                else -> content to emptySet()
            }

            is StateContent.TerminalPayWall -> when(mutation) {

                is Mutation.OpenGlobalPayWall.Terminal -> {
                    // Opens the terminal pay wall with the full content duration as its progress
                    // and adds the terminal analytics event. Content is unchanged, so the wall
                    // stays.
                    content to setOf(
                        Effect.OpenGlobalPayWall(content.contentDuration),
                        Effect.Analytics(
                            payWallAnalyticEvent(
                                track = content.track,
                                isTrial = content.trialAvailable,
                                isTerminal = true
                            )
                        )
                    )
                }

                is Mutation.ChangeSubscriptionButtonState -> content.copy(
                    subscriptionButtonBlocked = mutation.blocked
                ) to emptySet()

                else -> content to emptySet()
            }

            is StateContent.Running -> when (mutation) {
                is Mutation.PlaybackStateChanged -> content.copy(
                    playbackState = mutation.playbackState
                ) to emptySet()

                is Mutation.PlaybackProgressChanged -> content.copy(
                    playbackProgress = mutation.newPlaybackProgress
                ) to emptySet()

                is Mutation.AutoHideEvent -> {
                    // Matches the answer against the tracer, then hides the controls. The preview
                    // overlay stays only while the unlock timer is still pending (OnlyPlayer).
                    val newTracer = content.disappearanceTracer.checkResponse(
                        mutation
                    )
                    val keepPreviewOverlay = when (content.disappearanceStrategy) {
                        is DisappearanceStrategy.All -> false
                        is DisappearanceStrategy.OnlyPlayer -> true
                    }
                    content.copy(
                        playerControlsVisible = false,
                        previewOverlayVisible = keepPreviewOverlay,
                        disappearanceTracer = newTracer
                    ) to emptySet()
                }

                is Mutation.ItemReceived -> initialize(mutation.item, mutation.product)

                is Mutation.OverlayTouch -> {
                    // A touch toggles the controls. Hiding cancels the auto-hide and applies the
                    // disappearance strategy immediately. Showing brings back both the controls
                    // and the preview overlay and starts a new countdown.
                    if (content.playerControlsVisible) {
                        val (nt, ef) = content.disappearanceTracer.cancel(
                            content
                        )
                        content.copy(
                            playerControlsVisible = false,
                            previewOverlayVisible = content.disappearanceStrategy is DisappearanceStrategy.OnlyPlayer,
                            disappearanceTracer = nt
                        ) to ef
                    } else {
                        val (nt, ef) = content.disappearanceTracer.launch(
                            content
                        )
                        content.copy(
                            playerControlsVisible = true,
                            previewOverlayVisible = true,
                            disappearanceTracer = nt
                        ) to ef
                    }
                }

                is Mutation.KeepOverlayVisibility -> {
                    // Launches the auto-hide again without changing visibility; the returned
                    // effects are passed on.
                    val (nt, ef) = content.disappearanceTracer.launch(
                        content
                    )
                    content.copy(
                        disappearanceTracer = nt
                    ) to ef
                }

                is Mutation.ShowOverlay -> {
                    // Cancels the countdown, so the controls stay up until something launches it
                    // again.
                    val (nt, ef) = content.disappearanceTracer.cancel(
                        content
                    )
                    content.copy(
                        disappearanceTracer = nt
                    ) to ef
                }

                is Mutation.OverlayUnlocked -> {
                    // When the unlock answer arrives, the preview overlay is made to match the
                    // controls. If the controls were auto-hidden during the lock, the preview
                    // overlay now goes too.
                    val newTracer = content.overlayUnlockTracer.checkResponse(
                        mutation
                    )
                    content.copy(
                        previewOverlayVisible = content.playerControlsVisible,
                        overlayUnlockTracer = newTracer
                    ) to emptySet()
                }

                is Mutation.UserWantsPause -> content to setOf(Effect.Pause)
                is Mutation.UserWantsPlay -> content to setOf(Effect.Play)

                is Mutation.PlaybackOver -> {
                    // Both timers are cancelled before leaving Running, and their cancel effects
                    // are sent together with the PreviewEnded analytics. The pay wall starts with
                    // its button enabled.
                    val (newDisappearanceTracer, disappearanceEffect) = content.disappearanceTracer.cancel(
                        content
                    )
                    val (newOverlayUnlockTracer, overlayUnlockEffect) = content.overlayUnlockTracer.cancel(
                        content
                    )

                    val newForm = StateContent.TerminalPayWall(
                        product = content.product,
                        contentDuration = content.playbackProgress.contentDuration,
                        subscriptionButtonBlocked = false,
                        track = content.track
                    )

                    val effects: Set<Effect> = disappearanceEffect + overlayUnlockEffect + Effect.Analytics(
                        PreviewEndedEvent(
                            content.track.id,
                            content.track.projectId,
                            content.track.calculateBusinessModel()
                        )
                    )

                    newForm to effects
                }

                is Mutation.OpenGlobalPayWall.InPlayback -> {
                    // Opening the pay wall mid-preview passes the current playback position, stops
                    // the player and posts the in-playback analytics event. The content stays
                    // Running.
                    val effects: Set<Effect> = setOf(
                        Effect.OpenGlobalPayWall(content.playbackProgress.playbackPosition),
                        Effect.Stop,
                        Effect.Analytics(
                            payWallAnalyticEvent(
                                track = content.track,
                                isTrial = content.trialAvailable,
                                isTerminal = false
                            )
                        )
                    )
                    content to effects
                }

                is Mutation.ChangeSubscriptionButtonState -> content.copy(
                    subscriptionButtonBlocked = mutation.blocked
                ) to emptySet()

                else -> content to emptySet()
            }
        }

        // Places the content from the phase step into the state from the first step, so
        // orientation and content changes from one mutation land together.
        return state.copy(content = newContent) to effects
    }

    /**
     * Builds a fresh Running state for an item, both from Initial and for a new item during
     * Running. Controls and preview overlay start visible, and playback starts IDLE with zero
     * progress. Both tracers are launched immediately, so the overlay hides on its own and the
     * unlock timer runs from the start. It also stores the item in the field used by the
     * next-episode analytics.
     */
    private fun initialize(item: VodItem.PreviewItem, product: Product): Pair<StateContent.Running, Set<Effect>> {
        this.item = item
        // Only SERIES and MOVIE are accepted; any other project type throws here and in
        // buildPreviewPrompt.
        val titleBox = when (item.info.project.type) {
            // A series subtitle joins the season number and the episode's number within the
            // season.
            Project.ProjectType.SERIES -> TitleBox(
                title = item.info.project.title,
                subtitle =
                "${item.info.season?.number} сезон " +
                        "${item.info.track.numInSeason} серия"
            )
            Project.ProjectType.MOVIE -> TitleBox(title = item.info.project.title, subtitle = "")
            else -> error("The $item is not allowed here, because unsupported project types")
        }

        val subscriptionPrompt = buildPreviewPrompt(item)

        // Movies block both switch buttons. For series, the block follows which neighbouring track
        // ids are missing; for example, no next id but a previous one gives OnlyNext.
        val switchButtonsBlockStrategy = when {
            item.info.project.type == Project.ProjectType.MOVIE -> SwitchButtonsBlockStrategy.Both
            item.nextTrackId == null && item.previousTrackId == null -> SwitchButtonsBlockStrategy.Both
            item.nextTrackId == null -> SwitchButtonsBlockStrategy.OnlyNext
            item.previousTrackId == null -> SwitchButtonsBlockStrategy.OnlyPrevious
            else -> SwitchButtonsBlockStrategy.None
        }

        val newForm = StateContent.Running(
            track = item.info.track,
            titleBox = titleBox,
            subscriptionButtonBlocked = false,
            subscriptionPrompt = subscriptionPrompt,
            product = product,
            switchTrackButtonsBlocked = switchButtonsBlockStrategy,
            playerControlsVisible = true,
            previewOverlayVisible = true,
            disappearanceTracer = EffectTracer { _, trace -> Effect.StartAutoHide(trace) },
            overlayUnlockTracer = EffectTracer { _, trace -> Effect.StartOverlayUnlock(trace) },
            playbackState = PlaybackState.IDLE,
            playbackProgress = PlaybackProgress(0.0, 0.0, 0.0)
        )

        // The tracers are launched on newForm and the returned tracers copied back in. e1 and e2
        // hold the effects the tracers return, built by the creator lambdas above.
        val (d1, e1) = newForm.disappearanceTracer.launch(newForm)
        val (d2, e2) = newForm.overlayUnlockTracer.launch(newForm)

        val effects: Set<Effect> = e1 + e2 + Effect.Analytics(
            PreviewStartedEvent(
                item.trackId, item.info.project.id, item.info.track.calculateBusinessModel()
            )
        )

        return (newForm.copy(
            disappearanceTracer = d1,
            overlayUnlockTracer = d2
        )) to effects
    }

    /**
     * Describes the preview length in its largest whole unit, treating duration as seconds with
     * the fraction floored away. Hours are used from 3600 s, minutes from 60 s and seconds below
     * that. For example, 95.9 becomes 95 s, which is 1 minute; 7200 s gives 2 hours; 3599 s gives
     * 59 minutes.
     */
    private fun buildPreviewPrompt(item: VodItem.PreviewItem): String {
        val projectName = when (item.info.project.type) {
            Project.ProjectType.SERIES -> "серии"
            Project.ProjectType.MOVIE -> "фильма"
            else -> error("The $item is not allowed here, because unsupported project types")
        }

        val duration = item.duration.let {
            floor(it).roundToInt()
        }

        val (timeUnit: String, timeUnitValue: Int) = when {

            duration / 60 / 60 >= 1 -> {
                val hour = duration / 60 / 60
                pluralize(
                    hour,
                    "час",
                    "часа",
                    "часов",
                    true
                ) to hour
            }
            duration / 60 >= 1 -> {
                val minute = duration / 60
                pluralize(
                    minute,
                    "минута",
                    "минуты",
                    "минут",
                    true
                ) to minute
            }

            else -> pluralize(
                duration,
                "секунда",
                "секунды",
                "секунд",
                true
            ) to duration
        }

        // The singular leading word is used only for exactly 1 of the unit; 0 and anything above 1
        // get the plural word.
        val tag = when {
            timeUnitValue == 0 || timeUnitValue > 1 -> "Первые"
            else -> "Первый"
        }

        return "$tag $timeUnit $projectName бесплатно, полное видео доступно по подписке"
    }

    /**
     * Waits for a deadline set 5000 ms after the effect is handled, in up to 50 steps that each
     * sleep one fiftieth of the time still left. The first step sleeps 100 ms and the second about
     * 98 ms. If the deadline has already passed at some step, the flow ends without emitting, so
     * no AutoHideEvent is sent. Otherwise, after the fiftieth step, the answer is emitted with the
     * next stage of the effect's trace.
     */
    private class AutoHideHandler : Handler<Effect.StartAutoHide, Mutation.AutoHideEvent> {
        override fun handle(effect: Effect.StartAutoHide): Flow<Mutation.AutoHideEvent> = flow {
            val starting = System.currentTimeMillis()
            val endedAt = starting + 5000L
            repeat(50) {
                val now = System.currentTimeMillis()
                if (now < endedAt) {
                    delay((endedAt - now) / 50)
                } else {
                    return@flow
                }
            }
            emit(Mutation.AutoHideEvent(trace = effect.trace.nextStage(true)))
        }
    }

    /**
     * Emits the unlock answer after a fixed one-second delay, carrying the next stage of the
     * effect's trace.
     */
    private class OverlayUnlockHandler : Handler<Effect.StartOverlayUnlock, Mutation.OverlayUnlocked> {
        override fun handle(effect: Effect.StartOverlayUnlock): Flow<Mutation.OverlayUnlocked> = flow {
            delay(1000L)
            emit(Mutation.OverlayUnlocked(trace = effect.trace.nextStage(true)))
        }
    }
}
