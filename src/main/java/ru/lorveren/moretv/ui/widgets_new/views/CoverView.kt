/*
 * Shows a project cover with its title, badge, play, favourite and like buttons, and replaces the
 * image with a muted, looping trailer. Assigning item fills the views, rebuilds the player and
 * calls refresh. refresh restyles the buttons through playBtnUpdate and updateUI, then after a
 * delay calls handle, which fetches the trailer's VodItem and passes it to prepareMedia. Playback
 * needs playCover, set from the event bus cover stream, to be true and isDetached to be false.
 * Attach, detach and rotation restart or tear down the player and coroutines, and valueForPoint
 * turns a touch point into an action object for the caller.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewCoverBinding
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.CoverTrailerClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SubscribeEvent
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.models.typedId
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.modules.player.extensions.buildMediaSourceWithoutDrm
import ru.lorveren.moretv.common.player.controllers.QualitySelector
import ru.lorveren.moretv.common.player.data_source.MoreDataSourceFactory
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
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.ui.BounceInterpolator
import ru.lorveren.moretv.ui.widgets_new.models.CoverFavouritesButton
import ru.lorveren.moretv.ui.widgets_new.models.CoverImpressionsButton
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrack
import ru.lorveren.moretv.user_api.UserService

/**
 * Coroutines launched on the view itself (launchIn, and launch in prepareMedia) use the delegated
 * EntityScope on the IO dispatcher. Favourite lookups use the separate scope field, and trailer
 * loading uses GlobalScope, so onDetachedFromWindow cancels those jobs one by one.
 */
class CoverView(context: Context) : ConstraintLayout(context), WidgetView<TrackFullInfo>, KodeinGlobalAware,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * init inflates this layout again at once, and inflateLayout replaces it on every orientation
     * change, so child views must not be kept across a rotation.
     */
    internal var binding: ViewCoverBinding = ViewCoverBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Used only by updateUI for the favourites lookup; the SupervisorJob keeps one failed lookup
     * from cancelling later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val purchaseService: PurchaseService by instance()
    private val favouritesRepository: FavoritesRepository by instance()
    internal val impressionsRepository: ImpressionsRepository by instance()
    private val eventBus: EventBus by instance()
    private val userService: UserService by instance()
    private val analyticService: AnalyticService by instance()
    private val vodItemFactory: VodItemFactory by instance()
    /**
     * Lives as long as the view; every preparePlayer builds a new ExoPlayer around this same track
     * selector.
     */
    private val qualitySelector = QualitySelector(DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()))

    /**
     * The last item shown. The cover-event handler, onAttachedToWindow and onConfigurationChanged
     * read it to reload the trailer, and valueForPoint reads it to build its results.
     */
    private var trackFullInfo: TrackFullInfo? = null
    private var isTrialVisible: Boolean = false
    /**
     * The favourites and likes lookup from updateUI; it is cancelled when a new item arrives and
     * on detach.
     */
    private var job: Job? = null
    /**
     * The delayed trailer start scheduled by refresh; only the latest one stays alive.
     */
    private var handleTrackJob: Job? = null
    private var projectId: Int? = null
    /**
     * Set at once by taps in valueForPoint and overwritten by updateUI from the repository.
     */
    private var inFavourites: Boolean = false
    private var isDetached: Boolean = false
    private var exoPlayer: ExoPlayer? = null
    private var mediaSource: MediaSource? = null
    /**
     * The trailer fetch started by handle; while it is active, the cover-event handler does not
     * start another.
     */
    private var attachJob: Job? = null
    /**
     * updateUI sets this and currentLike to the same value. Comparing the next result with
     * currentLike decides whether the like icon bounces.
     */
    private var inLikes: ImpressionsType? = null
    private var currentLike: ImpressionsType? = null
    /**
     * True once handle has run for the current trailer. It stops the delayed job in refresh from
     * loading twice. The item setter and releaseMedia clear it so the trailer can load again.
     */
    private var isHandleCalled: Boolean = false
    /**
     * False until the first bus event arrives; prepareMedia does nothing while it is false.
     */
    private var playCover = false
    /**
     * A cold flow: each launchIn starts a new collection of the bus stream.
     */
    private val coverEvents: Flow<Boolean>
    private var coverEventsJob: Job? = null

    /**
     * Stays -1 only until init reads the real orientation.
     */
    private var orientation = -1

    init {
        // Removes the views inflated by the binding initializer and inflates a fresh set.
        inflateLayout()

        orientation = resources.configuration.orientation
        setOptimizationLevel(8)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(0xFF111111.toInt())

        // The collector is cancelled on detach and started again on attach.
        coverEvents = eventBus.coverEvents
            .filterNotNull()
            .map { it.play }
            .onEach {
                Log.d("#CoverView", "event: $it")
                // Set before switching to the main thread, so prepareMedia running on another
                // thread sees the new value.
                playCover = it
                // The handler collects on IO, but the player and the views have to be touched on
                // the main thread.
                withContext(Dispatchers.Main) {
                    if (it) {
                        // A play event resumes media that is already prepared; if none is, it
                        // builds a player when needed and loads the trailer again.
                        if (mediaSource != null) playMedia()
                        else if (!isDetached) trackFullInfo?.let { info ->
                            val released = exoPlayer == null
                            // A stop event or a detach leaves exoPlayer null, so a play event has
                            // to build a new player before loading.
                            if (released) preparePlayer()
                            // Example: after a release, released is true and handle runs. With a
                            // live player and no media, handle runs again only if it ran before,
                            // e.g. when prepareMedia returned early because playCover was false.
                            // It never runs while a fetch is in flight.
                            if ((released || isHandleCalled) && attachJob?.isActive != true) handle(info)
                        }
                    } else {
                        // A stop event tears the player down completely; the next play event
                        // rebuilds it.
                        releaseMedia()
                    }
                }

            }
            .catch { Log.e("#CoverView", "something went wrong", it) }
        // Because of catch, an exception ends collection. onAttachedToWindow starts it again only
        // on the next attach.
        coverEventsJob = coverEvents.launchIn(this)
    }

    private fun inflateLayout() {
        // Without this, the old and new layouts would both stay attached to the view.
        removeAllViews()
        binding = ViewCoverBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * The block receives the newly assigned item. The pending lookup is always cancelled, but an
     * item with a null value leaves the old content on screen.
     */
    override var item: WidgetItem<TrackFullInfo> by didSet(invalidItem()) {
        job?.cancel()
        val value = it.value ?: return@didSet

        binding.coverImage.alpha = 1f // для плеера

        val project = value.project
        binding.coverImage.gallery = project.projectCoverGallery
        binding.subscription.visibility = if (value.hideBadge) View.GONE else View.VISIBLE
        binding.subscription.status = value.project.availability.subscriptionType
        binding.nameText.text = project.title
        projectId = value.project.id
        // Cleared so the delayed job from refresh may load this item's trailer.
        isHandleCalled = false

        // для playback view
        releaseMedia()
        // Any old trailer is stopped, and a fresh player is ready before refresh schedules the new
        // one.
        preparePlayer()
        refresh(value)
    }

    private fun refresh(trackFullInfo: TrackFullInfo) {
        binding.coverImage.alpha = 1f // для плеера

        // An exception from playBtnUpdate becomes an alert, so the layout check, updateUI and the
        // trailer schedule still run.
        try {
            this.trackFullInfo = trackFullInfo
            playBtnUpdate()
        } catch (e: Exception) {
            e.erased().alert(ExceptionAlertType.Alert())
        }

        // If the orientation changed while this view kept its old layout, a fresh layout is
        // inflated before updateUI fills it.
        if (orientation != this.resources.configuration.orientation) {
            inflateLayout()
            orientation = this.resources.configuration.orientation
        }

        updateUI(trackFullInfo)

        // Example: item set at 0 s; handle runs at 1.5 s unless the view has detached or handle
        // already ran. A second refresh within that time cancels the first job, so only the last
        // item's trailer loads.
        handleTrackJob?.cancel()
        handleTrackJob = GlobalScope.launch {
            delay(1500L) // трейлер запускается с задержкой
            if (!isDetached && !isHandleCalled)
                handle(trackFullInfo)
        }
    }

    private fun handle(trackFullInfo: TrackFullInfo) {
        // Set before the null check, so an item with no trailer track is not retried by later
        // refreshes and its cover stays static.
        isHandleCalled = true
        trackFullInfo.trailerTrack?.let { track ->
            attachJob = GlobalScope.launch {
                try {
                    // The stream is built without DRM (prepareMedia); a null item or missing URL
                    // leaves the cover static.
                    vodItemFactory.create(track.typedId)?.let {
                        prepareMedia(it)
                    }
                } catch (t: Throwable) {
                    // Failures are only logged, and the cover image stays visible.
                    Log.e("#CoverView", "handle error, message: ${t.message}", t)
                }
            }
        }
    }

    /**
     * Hit-tests in a fixed order (play, favourite, like, player area) and returns the first
     * match's action object, or null. Where areas overlap, the earlier button wins.
     */
    override fun valueForPoint(point: Point<Double>): Any? {
        if (binding.playBtn.pointInside(point, this)) {
            trackFullInfo?.track?.let {
                // A subscribe analytics event is posted only when the track is not available.
                it.takeIf { !it.availability.isAvailable }?.let { sendAppMetricaEvent(it) }
            }
            // With no track, the method returns null right here instead of testing the other
            // buttons.
            return CoverPlayButton(
                track = trackFullInfo?.track ?: return null,
                projectTitle = trackFullInfo?.project?.title
            )
        }
        if (binding.favoriteBtn.pointInside(point, this)) {
            // Flips the state and styles at once. The returned object carries the new state: a
            // project not in favourites gives add = true.
            return if (!inFavourites) {
                inFavourites = true
                binding.run {
                    favoriteBtn.setBackgroundResource(R.drawable.circle_corner_grey_light_button_40dp)
                    favoriteText.text = "В избранном"
                    favoriteIcon.setImageResource(R.drawable.ic_icons_mobileapps_12_favorites_fill)
                }
                // The !! on project needs an item to have been shown.
                CoverFavouritesButton(
                    projectId = trackFullInfo?.project!!.id,
                    add = this.inFavourites,
                    fromCover = true
                )
            } else {
                inFavourites = false
                binding.run {
                    favoriteBtn.setBackgroundResource(R.drawable.circle_corner_grey_dark_button_40dp)
                    favoriteText.text = "В избранное"
                    favoriteIcon.setImageResource(R.drawable.ic_icons_mobileapps_12_favorites_empty)
                }
                CoverFavouritesButton(
                    projectId = trackFullInfo?.project!!.id,
                    add = this.inFavourites,
                    fromCover = true
                )
            }
        }
        if (binding.likeBtn.pointInside(point, this)) {
            // Passes the current like state plus layout facts: whether the trial line and play
            // button are visible, and the player height.
            return CoverImpressionsButton(
                projectId = trackFullInfo?.project!!.id,
                like = inLikes,
                currentLike = currentLike,
                isTrialVisible = isTrialVisible,
                isPlayVisible = binding.playBtn.visibility == View.VISIBLE,
                height = binding.playerView.height,
                showAvod = false
            )
        }
        // Only counts when a trailer track exists; otherwise the method falls through to null.
        if (binding.playerView.pointInside(point, this)) {
            trackFullInfo?.trailerTrack?.let {
                analyticService.post(
                    CoverTrailerClickEvent(
                        projectId = trackFullInfo?.trailerTrack!!.projectId
                    )
                )
                return ProjectTrack(
                    track = trackFullInfo?.trailerTrack!!,
                    position = 0,
                    projectTitle = trackFullInfo?.project?.title
                )
            }
        }

        return null
    }

    private fun updateUI(trackFullInfo: TrackFullInfo?) {
        Log.d("#CoverView", "updateUI")
        if (trackFullInfo == null) return

        val product = purchaseService.availableForBuyProduct
        var inF = false
        // Built on every call but played on the like icon only when the like state changes.
        val animation = AnimationUtils.loadAnimation(context, ru.lorveren.moretv.cast.R.anim.bounce_animation)
        val interpolator = BounceInterpolator(0.06, 20.0)
        animation.interpolator = interpolator

        // A missing user (isAnonymous != false also covers null) or an anonymous one gets the
        // empty favourite and like styles without any lookup.
        if (userService.currentUser?.isAnonymous != false) {
            currentLike = null
            inLikes = null
            inFavourites = false
            binding.run {
                favoriteBtn.setBackgroundResource(R.drawable.circle_corner_grey_dark_button_40dp)
                favoriteText.text = "В избранное"
                favoriteIcon.setImageResource(R.drawable.ic_icons_mobileapps_12_favorites_empty)

                likeBtn.setBackgroundResource(R.drawable.circle_corner_grey_dark_40dp)
                likeIcon.setImageResource(R.drawable.ic_like_empty_20dp)
            }
        } else {
            job = scope.launch {
                // A failed or empty list leaves inF false, so the button shows "not in
                // favourites".
                favouritesRepository.getCheck().getOrNull()?.takeIf { it.isNotEmpty() }?.run {
                    // A match is made by the entry's externalId against the project id.
                    inF = any { it.externalId == trackFullInfo.project.id }
                }
                withContext(Dispatchers.Main) {
                    if (inF) {
                        inFavourites = true
                        binding.run {
                            favoriteBtn.setBackgroundResource(R.drawable.circle_corner_grey_light_button_40dp)
                            favoriteText.text = "В избранном"
                            favoriteIcon.setImageResource(R.drawable.ic_icons_mobileapps_12_favorites_fill)
                        }
                    } else {
                        inFavourites = false
                        binding.run {
                            favoriteBtn.setBackgroundResource(R.drawable.circle_corner_grey_dark_button_40dp)
                            favoriteText.text = "В избранное"
                            favoriteIcon.setImageResource(R.drawable.ic_icons_mobileapps_12_favorites_empty)
                        }
                    }
                    val impressions = impressionsRepository.checkInImpressions(trackFullInfo.project.id)
                    // Example: currentLike null and the result like means the icon bounces; an
                    // unchanged result clears any running animation.
                    if (impressions != currentLike) {
                        binding.likeIcon.startAnimation(animation)
                    } else {
                        binding.likeIcon.clearAnimation()
                    }
                    inLikes = impressions
                    currentLike = impressions
                    when (impressions) {
                        ImpressionsType.like -> {
                            binding.run {
                                likeBtn.setBackgroundResource(R.drawable.circle_corner_grey_light_40dp)
                                likeIcon.setImageResource(R.drawable.ic_like_fill_20dp)
                            }
                        }
                        ImpressionsType.dislike -> {
                            binding.run {
                                likeBtn.setBackgroundResource(R.drawable.circle_corner_grey_light_40dp)
                                likeIcon.setImageResource(R.drawable.ic_dislike_fill_20dp)
                            }
                        }
                        else -> {
                            // Any value other than like or dislike, including null, resets both
                            // fields to null.
                            currentLike = null
                            inLikes = null
                            binding.run {
                                likeBtn.setBackgroundResource(R.drawable.circle_corner_grey_dark_40dp)
                                likeIcon.setImageResource(R.drawable.ic_like_empty_20dp)
                            }
                        }
                    }
                }
            }
        }

        // Hidden by default; only the offer branch shows it.
        binding.saleIcon.visibility = View.GONE
        // The trial or offer line appears only for a track without a preview duration in an
        // unavailable project.
        if (trackFullInfo.track.previewDuration == null && !trackFullInfo.project.availability.isAvailable) {
            if (product?.type == ProductType.trial) {
                isTrialVisible = true
                binding.trialText.visibility = View.VISIBLE
                binding.trialText.text = context.getString(
                    R.string.subscription_invite_text_in_cover,
                    product.freeTrialPeriod?.daysString
                )
                // playBtnUpdate runs before updateUI in refresh, so this label replaces the one
                // set by fullPlayBtnText.
                binding.playBtn.text = context.getString(R.string.free_watch)
            } else if (product?.type == ProductType.offer) {
                isTrialVisible = true
                binding.trialText.visibility = View.VISIBLE
                binding.trialText.text = product.introductoryPeriod?.projectCoverTitle
                binding.saleIcon.visibility = View.VISIBLE
            } else {
                isTrialVisible = false
                binding.trialText.visibility = View.GONE
            }
        } else {
            isTrialVisible = false
            binding.trialText.visibility = View.GONE
        }

        // Repeats what the item setter sets, so a refresh after attach or rotation fills a freshly
        // inflated layout.
        val project = trackFullInfo.project
        binding.coverImage.gallery = project.projectCoverGallery
        binding.subscription.visibility = if (trackFullInfo.hideBadge) View.GONE else View.VISIBLE
        binding.subscription.status = trackFullInfo.project.availability.subscriptionType
        binding.nameText.text = project.title
    }

    /**
     * Returns null and changes nothing when no info is given. Example: a series at season 2,
     * number 5 gives "2 сезон 5 серия"; numInSeason 0 or no season gives the plain watch label;
     * other project types get an empty label.
     */
    private fun fullPlayBtnText(trackFullInfo: TrackFullInfo?) = trackFullInfo?.let {
        binding.playBtn.setPending(false)
        binding.playBtn.text = when (it.project.type) {
            Project.ProjectType.MOVIE -> "Смотреть"

            Project.ProjectType.SHOWS, Project.ProjectType.SERIES -> {
                if (it.track.numInSeason == 0 || it.season == null) "Смотреть"
                else String.format(
                    "%d сезон %d серия",
                    it.season?.number,
                    it.track.numInSeason
                )
            }
            else -> ""
        }
    }

    /**
     * Anchors the title's bottom to the given view, so the title sits right above it.
     */
    private fun updateBottomConstraintForTitle(bottomConstraintId: Int) {
        val layoutParams = binding.nameText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomToTop = bottomConstraintId
        binding.nameText.layoutParams = layoutParams
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null config counts as a change, and the orientation falls back to 1.
        if (newConfig == null || orientation != newConfig.orientation) {
            orientation = newConfig?.orientation ?: 1
            inflateLayout()
            trackFullInfo?.let { info ->
                releaseMedia()
                // The player is rebuilt only when attached, but refresh still runs; its delayed
                // job checks isDetached before loading.
                if (!isDetached) preparePlayer()
                refresh(info)
            }
        }
    }

    private fun preparePlayer() {
        // Does not release an existing player. Each caller either calls releaseMedia first or
        // checks that exoPlayer is null.
        exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(qualitySelector.trackSelector)
            .setBandwidthMeter(DefaultBandwidthMeter.Builder(context).build())
            .setLoadControl(DefaultLoadControl())
            .build()
    }

    private fun prepareMedia(vodItem: VodItem) {

        // Keeps one media source per player. While the cover is not playing nothing loads; a later
        // play event calls handle again.
        if (mediaSource != null || !playCover) return

        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            context,
            MoreDataSourceFactory(
                "MoreTv",
                DefaultBandwidthMeter.Builder(context).build(),
                allowCrossProtocolRedirects = true
            )
        )
        // With no stream URL this returns before mediaSource is set, so a later play event can try
        // again.
        val streamUrl: String = vodItem.streamUrl ?: return
        // Assigned before the switch to the main thread, so a play event in between calls
        // playMedia instead of loading again.
        mediaSource = dataSourceFactory.buildMediaSourceWithoutDrm(streamUrl)
        launch(Dispatchers.Main) {
            // Reads the field again on the main thread; if releaseMedia ran in between, it is null
            // and setup is skipped.
            mediaSource?.let { mediaSource ->
                exoPlayer?.clearMediaItems()
                binding.playerView.setPlayer(null)
                exoPlayer?.let { player ->
                    player.playWhenReady = false
                    player.repeatMode = Player.REPEAT_MODE_ALL
                    // The listener hides and shows the cover image as playback starts and stops.
                    player.addListener(exoPlayerListener)
                    player.seekToDefaultPosition()

                    binding.playerView.apply {
                        setPlayer(player)
                        useController = false
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    }

                    player.setMediaSource(mediaSource)
                    player.prepare()
                    Log.d("#CoverView", "prepareMedia playCover:$playCover isDetached: $isDetached, isHandleCalled:$isHandleCalled")
                    // Checked again because playCover or isDetached may have changed since the
                    // early return.
                    player.playWhenReady = playCover && !isDetached
                    // The trailer is always muted.
                    player.volume = 0f
                }
            }
        }
    }

    internal fun playMedia() {
        Log.d("#CoverView", "playMedia playCover:$playCover isDetached: $isDetached, isHandleCalled:$isHandleCalled")
        // Only resumes or pauses media that is already prepared; it does nothing when no player
        // exists.
        exoPlayer?.playWhenReady = playCover && !isDetached
    }

    /**
     * Fully tears the player down. Clearing isHandleCalled lets the next play event or refresh
     * load the trailer again.
     */
    internal fun releaseMedia() {
        Log.d("#CoverView", "releaseMedia playCover:$playCover isDetached: $isDetached, isHandleCalled:$isHandleCalled")
        exoPlayer?.playWhenReady = false
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
        exoPlayer?.release()
        exoPlayer?.removeListener(exoPlayerListener)
        exoPlayer = null
        binding.playerView.setPlayer(null)
        mediaSource = null
        isHandleCalled = false
    }

    /**
     * Keeps the cover image hidden only while the player is ready and playing; a pause or an error
     * shows it again.
     */
    private val exoPlayerListener = object : Player.Listener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    if (playWhenReady) {
                        // hide cover
                        binding.coverImage.alpha = 0f
                    } else {
                        // show cover
                        binding.coverImage.alpha = 1f
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // show cover
            binding.coverImage.alpha = 1f
            super.onPlayerError(error)
        }
    }

    private fun sendAppMetricaEvent(track: Track) {
        // Records a subscribe prompt from the project page with the current subscription type and
        // the track's ids.
        analyticService.post(
            event = SubscribeEvent(
                page = SubscribeEvent.Page.project,
                subscriptionType = purchaseService.subscriptionType,
                projectId = track.projectId,
                trackId = track.id
            )
        )
    }

    override fun onAttachedToWindow() {
        // Cleared first, so the refresh below can schedule the trailer again.
        isDetached = false
        super.onAttachedToWindow()
        // Restarts collection after a detach cancelled it or an exception ended it.
        if (coverEventsJob?.isActive != true) coverEventsJob = coverEvents.launchIn(this)
        // Detaching released the player, so a cover reattached without a new item loads again.
        if (exoPlayer == null) trackFullInfo?.let {
            preparePlayer()
            refresh(it)
        }
    }

    override fun onDetachedFromWindow() {
        // Set before cleanup, so pending coroutines that check it stop loading and playback.
        isDetached = true
        releaseMedia()
        job?.cancel()
        handleTrackJob?.cancel()
        coverEventsJob?.cancel()
        super.onDetachedFromWindow()
    }

    private fun playBtnUpdate() {
        // Example: a track with id 0, or a project whose viewType is ANNOUNCE or PROMO, counts as
        // a preview and hides the play button.
        val isPreviewChecks: Boolean = (trackFullInfo?.track != null && trackFullInfo?.track?.id == 0) ||
                (trackFullInfo?.project?.viewType == TrackType.ANNOUNCE || trackFullInfo?.project?.viewType == TrackType.PROMO)
        if (!isPreviewChecks) {
            if (!context.isTablet())
                updateBottomConstraintForTitle(R.id.playBtn)
            binding.playBtn.visibility = View.VISIBLE
        } else {
            // On phones the button stays INVISIBLE and the title attaches to the impressions
            // layout; on tablets the button is GONE and the title constraint is left unchanged.
            if (!context.isTablet()) {
                updateBottomConstraintForTitle(R.id.impressions_layout)
                binding.playBtn.visibility = View.INVISIBLE
            } else
                binding.playBtn.visibility = View.GONE
        }
        // The label is set even when the button is hidden.
        fullPlayBtnText(trackFullInfo)
    }
}
