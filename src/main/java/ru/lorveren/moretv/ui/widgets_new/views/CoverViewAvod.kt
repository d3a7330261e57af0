/*
 * Shows one project's cover with its image, title, subscription badge, trial text, favourite and
 * like buttons and a muted, looping trailer that replaces the image while it plays. Setting an
 * item fills the views, builds a fresh player and calls refresh, which starts the trailer load
 * after a delay; handle resolves the trailer through vodItemFactory and hands it to prepareMedia.
 * Play and stop events from the event bus set playCover, which every playback step checks. Stop
 * events, detaching and preparePlayer release the player, and attaching or a later play event
 * loads it again. valueForPoint maps a tap to an action model and posts analytics for most
 * buttons.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewCoverAvodBinding
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodCoverBuyClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodCoverWatchWithAdsClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.CoverTrailerClickEvent
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.typedId
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.modules.player.extensions.buildMediaSourceWithoutDrm
import ru.lorveren.moretv.common.player.data_source.MoreDataSourceFactory
import ru.lorveren.moretv.common.player.controllers.QualitySelector
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.layouts.pointInside
import ru.lorveren.moretv.common.widgets_new.play.CoverPlayButton
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.core_ui_common.utils.animation.BounceInterpolator
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.ui.widgets_new.models.CoverBuySubscription
import ru.lorveren.moretv.ui.widgets_new.models.CoverFavouritesButton
import ru.lorveren.moretv.ui.widgets_new.models.CoverImpressionsButton
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrack
import ru.lorveren.moretv.user_api.UserService

/**
 * Coroutines started with a bare launch, including the event collector, run in the scope delegated
 * to EntityScope with Dispatchers.IO.
 */
class CoverViewAvod constructor(context: Context) :
        ConstraintLayout(context),
        WidgetView<TrackFullInfo>, KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {
    private val purchaseService: PurchaseService by instance()
    private val favouritesRepository: FavoritesRepository by instance()
    internal val impressionsRepository: ImpressionsRepository by instance()
    private val eventBus: EventBus by instance()
    private val userService: UserService by instance()
    private val analyticService: AnalyticService by instance()
    private val vodItemFactory: VodItemFactory by instance()

    /**
     * Replaced by inflateLayout when the orientation changes, so code must read binding each time
     * rather than keep view references.
     */
    internal var binding: ViewCoverAvodBinding = ViewCoverAvodBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Its trackSelector is passed to every player that preparePlayer builds, so all rebuilt
     * players share this one instance.
     */
    private val qualitySelector =
        QualitySelector(
            DefaultTrackSelector(
                context,
                AdaptiveTrackSelection.Factory()
            )
        )

    /**
     * Null whenever the player has been released; playMedia and the event collector use that to
     * tell a resumable player from one that must be rebuilt.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Non-null means the trailer is already set on the current player; both guards in prepareMedia
     * stop a second load while it is set.
     */
    private var mediaSource: MediaSource? = null
    private var trackFullInfo: TrackFullInfo? = null
    /**
     * Written by the event collector on IO and read by prepareMedia and playMedia on other
     * threads, so every reader sees the latest value.
     */
    @Volatile
    private var playCover: Boolean = false
    /**
     * Holds the delayed start from refresh; each refresh cancels the previous one, so rapid item
     * changes load only the last item's trailer.
     */
    private var handleTrackJob: Job? = null
    private var isDetached = false
    /**
     * Set by handle and cleared by the item setter and releaseMedia; it keeps the delayed start
     * and the event collector from loading twice.
     */
    private var isHandleCalled = false

    /**
     * -1 never equals a real orientation, so the next refresh re-inflates the layout.
     */
    private var orientation = -1

    /**
     * The trailer lookup started by handle; the event collector starts no new load while it is
     * still active.
     */
    private var attachJob: Job? = null
    private var projectId: Int? = null
    /**
     * Built once in init and launched again on each attach, because detaching cancels its
     * collector.
     */
    private val coverEvents: Flow<Boolean>
    private var coverEventsJob: Job? = null


    /**
     * Items with a null value are ignored. preparePlayer releases any old trailer before refresh
     * schedules the new one, so a trailer never plays under another project's cover.
     */
    override var item: WidgetItem<TrackFullInfo> by didSet(invalidItem()) {
        val trackFullInfo = it.value ?: return@didSet
        binding.coverImage.alpha = 1f
        val project = trackFullInfo.project
        binding.coverImage.gallery = project.projectCoverGallery
        binding.subscription.visibility = if (trackFullInfo.hideBadge) View.GONE else View.VISIBLE
        binding.subscription.status = trackFullInfo.project.availability.subscriptionType
        binding.nameText.text = project.title

        projectId = trackFullInfo.project.id

        isHandleCalled = false
        preparePlayer()
        refresh(trackFullInfo)
    }


    /**
     * Old children are removed first so the new binding's views are not stacked over the previous
     * ones; icon state on the old views is lost until updateUI sets it again.
     */
    private fun inflateLayout() {
        removeAllViews()
        binding = ViewCoverAvodBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * The steps run in this order: store the info, re-inflate if needed, fill the (possibly new)
     * views, then schedule the trailer load.
     */
    private fun refresh(trackFullInfo: TrackFullInfo) {
        binding.coverImage.alpha = 1f
        try {
            this.trackFullInfo = trackFullInfo
        } catch (e: Exception) {
            e.erased().alert(ExceptionAlertType.Alert())
        }


        // For example, after onConfigurationChanged stores -1 and the device is in portrait, the
        // check -1 != portrait is true, so the layout is inflated again and the new value is
        // recorded.
        if (orientation != resources.configuration.orientation) {
            inflateLayout()
            orientation = resources.configuration.orientation
        }

        updateUI(trackFullInfo)

        handleTrackJob?.cancel()
        handleTrackJob = launch(Dispatchers.IO) {
            delay(1500)
            // Виджет уже откреплён или загрузка трейлера уже запущена — больше ничего не вызываем
            if (isDetached || isHandleCalled) return@launch
            handle(trackFullInfo)
        }
    }

    /**
     * isHandleCalled is set before the coroutine starts, so the delayed start and the event
     * collector skip their own load. A missing trailerTrack loads nothing but still sets the flag.
     * A null VodItem or a thrown error only ends the load, and errors are logged.
     */
    fun handle(trackFullInfo: TrackFullInfo) {
        isHandleCalled = true
        trackFullInfo.trailerTrack?.let {
            attachJob = launch(Dispatchers.IO) {
                try {
                    vodItemFactory.create(it.typedId)?.let(::prepareMedia)
                } catch (e: Throwable) {
                    Log.e("#CoverView", "handle error, message: ${e.message}", e)
                }
            }
        }
    }

    /**
     * Views are tested in this order and the first one that contains the point wins; a point
     * outside all of them returns null. Buy and watch-with-ads post their analytics even when no
     * track is available.
     */
    override fun valueForPoint(point: Point<Double>): Any? =
            when {
                binding.buttonBuy.pointInside(point, this) -> {
                    val product = purchaseService.availableForBuyProduct

                    // A null product counts as not trial, because the comparison is with true.
                    analyticService.post(AvodCoverBuyClickEvent(product?.isTrialType == true))
                    trackFullInfo?.track?.let(::CoverBuySubscription)
                }
                binding.tvWatchWithAd.pointInside(point, this) -> {
                    analyticService.post(AvodCoverWatchWithAdsClickEvent())
                    trackFullInfo?.track?.let { track ->
                        CoverPlayButton(track, trackFullInfo?.project?.title, true)
                    }
                }
                // Asks for the opposite of the favourite state last read by updateUI.
                binding.ivFavourite.pointInside(point, this) -> {
                    trackFullInfo?.project?.let { project ->
                        CoverFavouritesButton(
                            project.id,
                            !inFavourites,
                            true
                        )
                    }
                }
                // Carries the like state, trial visibility, whether watch-with-ads is shown and
                // the player height as they are at tap time.
                binding.ivLike.pointInside(point, this) -> {
                    CoverImpressionsButton(
                        trackFullInfo?.project!!.id,
                        inLikes,
                        currentLike,
                        isTrialVisible,
                        binding.tvWatchWithAd.visibility == VISIBLE,
                        binding.playerView.height,
                        true
                    )
                }
                // Only a project with a trailer track yields an action; the click event carries
                // the trailer's projectId.
                binding.playerView.pointInside(point, this) -> {
                    trackFullInfo?.let { trackFullInfo ->
                        trackFullInfo.trailerTrack?.let {
                            analyticService.post(CoverTrailerClickEvent(it.projectId))

                            ProjectTrack(
                                it, 0, trackFullInfo.project?.title
                            )
                        }
                    }
                }
                else -> null
            }

    /**
     * These mirror what updateUI last showed and are read by valueForPoint to build the favourite
     * and like actions.
     */
    private var inFavourites = false
    private var inLikes: ImpressionsType? = null
    private var currentLike: ImpressionsType? = null
    private var isTrialVisible = false
    /**
     * Both icon and background change together, so the checked look always matches the icon.
     */
    internal fun setFavourite(isFavourite: Boolean) {
        with(binding.ivFavourite) {
            setImageResource(
                if (isFavourite) R.drawable.ic_favourite_filled_17dp else R.drawable.ic_favourite_17dp
            )
            background = ContextCompat.getDrawable(
                context,
                if (isFavourite) R.drawable.background_cover_button_checked_corners_14dp else R.drawable.background_cover_button_normal_corners_14dp
            )
        }
    }

    /**
     * Like and dislike get their filled icon and a checked background. Any other value, null
     * included, shows the empty icon and clears currentLike.
     */
    internal fun setLike(impressionsType: ImpressionsType?) {
        with(binding.ivLike) {
            when (impressionsType) {
                ImpressionsType.like, ImpressionsType.dislike -> {
                    setImageResource(
                        if (impressionsType == ImpressionsType.like) R.drawable.ic_like_fill_20dp else R.drawable.ic_dislike_fill_20dp
                    )
                    background = ContextCompat.getDrawable(
                        context,
                        R.drawable.background_cover_button_checked_corners_14dp
                    )
                }
                else -> {
                    setImageResource(R.drawable.ic_like_empty_20dp)
                    background = ContextCompat.getDrawable(
                        context,
                        R.drawable.background_cover_button_normal_corners_14dp
                    )
                    currentLike = null
                }
            }
        }
    }

    /**
     * A signed-in, non-anonymous user gets favourite and like state loaded in a coroutine; anyone
     * else gets both reset at once. The trial text and basic fields are updated in the same call.
     */
    private fun updateUI(trackFullInfo: TrackFullInfo?) {
        if (trackFullInfo == null) {
            return
        }

        val product = purchaseService.availableForBuyProduct

        val animation = AnimationUtils.loadAnimation(context, ru.lorveren.moretv.cast.R.anim.bounce_animation)
        animation.interpolator = BounceInterpolator(0.06, 20.0)

        // Holds isAnonymous, so a missing user gives null and takes the reset branch.
        val currentUser = userService.currentUser?.isAnonymous
        if (currentUser != null && !currentUser) {
            launch(Dispatchers.IO) {
                var inFavourite = false
                // A failed or empty check leaves inFavourite false.
                val favourites = favouritesRepository.getCheck().getOrNull()
                if (favourites != null) {
                    if (favourites.isNotEmpty()) {
                        inFavourite =
                                favourites.any { item -> item.externalId == trackFullInfo.project.id }
                    }
                }
                withContext(Dispatchers.Main) {
                    // The bounce plays only when the state changed since the last load. For
                    // example, stored false and loaded true animates, while false and false clears
                    // any running animation.
                    if (inFavourites != inFavourite) {
                        binding.ivFavourite.startAnimation(animation)
                    } else {
                        binding.ivFavourite.clearAnimation()
                    }
                    setFavourite(inFavourite)
                    inFavourites = inFavourite
                    val checkInImpressions =
                        impressionsRepository.checkInImpressions(trackFullInfo.project.id)
                    if (checkInImpressions != currentLike) {
                        binding.ivLike.startAnimation(animation)
                    } else {
                        binding.ivLike.clearAnimation()
                    }
                    inLikes = checkInImpressions
                    currentLike = checkInImpressions
                    setLike(checkInImpressions)
                }
            }
        } else {
            currentLike = null
            inLikes = null
            inFavourites = false
            setFavourite(false)
            setLike(null)
        }

        // Only a trial product shows the text with its free period in days; any other type or no
        // product hides it with INVISIBLE, which keeps its space in the layout.
        when (product?.type) {
            ProductType.trial -> {
                isTrialVisible = true
                binding.trialText.visibility = View.VISIBLE
                binding.trialText.text = context.getString(
                    R.string.cover_view_trial,
                    product.freeTrialPeriod?.daysString
                )
            }
            else -> {
                isTrialVisible = false
                binding.trialText.visibility = View.INVISIBLE
            }
        }

        // Set again here because refresh may have just re-inflated the binding after the item
        // setter filled the old views.
        val project = trackFullInfo.project
        binding.coverImage.gallery = project.projectCoverGallery
        binding.subscription.visibility =
            if (trackFullInfo.hideBadge) View.GONE else View.VISIBLE
        binding.subscription.status = trackFullInfo.project.availability.subscriptionType
        binding.nameText.text = project.title
    }

    /**
     * The cover image is hidden only when the player is ready and set to play, so the trailer
     * takes its place; a ready but paused player shows the image again.
     */
    private val exoPlayerListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> if (playWhenReady) {
                    binding.coverImage.alpha = 0f
                } else {
                    binding.coverImage.alpha = 1f
                }
            }
        }

        // On a playback error the image is shown again so the cover is not left blank.
        override fun onPlayerError(error: PlaybackException) {
            binding.coverImage.alpha = 1f
            super.onPlayerError(error)
        }
    }

    /**
     * The orientation is recorded right after inflating, so the first refresh does not inflate a
     * second time.
     */
    init {
        inflateLayout()
        orientation = resources.configuration.orientation

        setOptimizationLevel(8)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(0xFF111111.toInt())


        // playCover is stored before switching to Main, so a prepareMedia call racing with this
        // event sees the new value. A play event resumes a trailer that is already prepared; if
        // none is, it builds a player when needed and loads the trailer again. A stop event tears
        // the player down completely. The collector is cancelled on detach and started again on
        // attach.
        coverEvents = eventBus.coverEvents
            .filterNotNull()
            .map { it.play }
            .onEach {
                Log.d("#CoverView", "event: $it")
                playCover = it
                withContext(Dispatchers.Main) {
                    if (it) {
                        if (mediaSource != null) {
                            playMedia()
                        } else if (!isDetached) {
                            trackFullInfo?.let { info ->
                                val released = exoPlayer == null
                                if (released) preparePlayer()
                                // For example, if the player was just rebuilt (released true) and
                                // attachJob is null, handle runs. If the player exists and
                                // isHandleCalled is false, nothing runs here because the delayed
                                // start from refresh loads the trailer.
                                if ((released || isHandleCalled) && attachJob?.isActive != true) handle(info)
                            }
                        }
                    } else {
                        releaseMedia()
                    }
                }
            }
            .catch { e ->
                Log.e("#CoverView", "something went wrong", e)
            }
        coverEventsJob = coverEvents.launchIn(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A changed orientation is cleared rather than recorded, so the next refresh re-inflates
        // the layout for it.
        if (newConfig != null && orientation == newConfig.orientation) {
            return
        }
        // A null configuration also reaches this line, so it too forces a re-inflate.
        orientation = -1
    }

    /**
     * Releasing first keeps at most one player alive. The new player has no media, and mediaSource
     * is null until prepareMedia sets it.
     */
    private fun preparePlayer() {
        releaseMedia()
        exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(qualitySelector.trackSelector)
            .setBandwidthMeter(DefaultBandwidthMeter.Builder(context).build())
            .setLoadControl(DefaultLoadControl())
            .build()
    }

    private fun prepareMedia(vodItem: VodItem) {
        // The trailer is built at most once per release cycle, and only while the last cover event
        // asked to play. Calls made while playCover is false are dropped; a later play event loads
        // the trailer again.
        if (mediaSource != null || !playCover) {
            return
        }

        // A new factory and bandwidth meter are built for each load.
        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            MoreDataSourceFactory(
                "MoreTv",
                DefaultBandwidthMeter.Builder(context).build(),
                allowCrossProtocolRedirects = true
            )
        )

        // A missing stream URL returns quietly. isHandleCalled stays set, so a later play event
        // with the player still alive calls handle again.
        val source = dataSourceFactory.buildMediaSourceWithoutDrm(vodItem.streamUrl ?: return)

        // Player and view setup runs on Main. The checks are repeated here because a cover event
        // may have stopped playback or released the player since the check above.
        launch(Dispatchers.Main) {
            if (mediaSource != null || !playCover || exoPlayer == null) return@launch
            // Assigned before the player is set up, so any later prepareMedia call stops at its
            // guard.
            mediaSource = source
            mediaSource?.let { src ->
                exoPlayer?.clearMediaItems()
                binding.playerView.player = null

                exoPlayer?.apply {
                    // Playback stays off while the source is attached and prepared, then is
                    // enabled only if a play event is still current and the view is attached.
                    playWhenReady = false
                    repeatMode = Player.REPEAT_MODE_ALL
                    // Each load adds the listener to a newly built player; releaseMedia removes
                    // it.
                    addListener(exoPlayerListener)
                    seekToDefaultPosition()
                    binding.playerView.player = this
                    binding.playerView.apply {
                        useController = false
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    }
                    setMediaSource(src)
                    prepare()
                    Log.d(
                        "#CoverView",
                        "prepareMedia playCover:${playCover} isDetached: $isDetached, isHandleCalled:$isHandleCalled"
                    )
                    playWhenReady = playCover && !isDetached
                    // The trailer is always muted.
                    volume = 0f
                }
            }
        }

    }

    /**
     * Only resumes an existing player; after a release it does nothing, and the event collector
     * rebuilds the player instead.
     */
    internal fun playMedia() {
        Log.d(
            "#CoverView",
            "playMedia playCover:${playCover} isDetached: $isDetached, isHandleCalled:$isHandleCalled"
        )
        exoPlayer?.playWhenReady = playCover && !isDetached
    }

    /**
     * Clearing mediaSource and isHandleCalled lets the next play event or attach load the trailer
     * from scratch.
     */
    internal fun releaseMedia() {
        Log.d(
            "#CoverView",
            "releaseMedia playCover:${playCover} isDetached: $isDetached, isHandleCalled:$isHandleCalled"
        )
        exoPlayer?.let {
            it.playWhenReady = false
            it.stop()
            it.clearMediaItems()
            it.release()
            it.removeListener(exoPlayerListener)
        }
        exoPlayer = null
        binding.playerView.player = null
        mediaSource = null
        isHandleCalled = false
    }

    override fun onAttachedToWindow() {
        // Detaching released the player, so a cover reattached without a new item loads again.
        isDetached = false
        super.onAttachedToWindow()
        // Detaching cancelled the collector, so it is restarted unless it is still running.
        if (coverEventsJob?.isActive != true) coverEventsJob = coverEvents.launchIn(this)
        // refresh goes through the delayed start again, so the trailer loads after the same 1500
        // ms wait.
        if (exoPlayer == null) trackFullInfo?.let {
            preparePlayer()
            refresh(it)
        }
    }

    override fun onDetachedFromWindow() {
        // Set first so a delayed start or a late prepareMedia sees the view as detached and does
        // not start playback.
        isDetached = true
        releaseMedia()
        handleTrackJob?.cancel()
        coverEventsJob?.cancel()
        super.onDetachedFromWindow()
    }
}
