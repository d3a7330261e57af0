/*
 * Runs a full-screen video-on-demand player screen. It keeps the current VodItem, passes it to a
 * PlayerController, and answers the controller's callbacks for likes, favourites, purchases, error
 * reports, track switching and seek analytics. An action that needs an account sets a pending like
 * or favourite flag and opens a registration flow, and onAuthorize replays the flagged action
 * after login. Most actions pause the controller and open another bone whose close callback
 * unlocks the overlay and resumes only while this bone is primary. Network work runs in coroutines
 * on the bone's own scope, which onOrphaned cancels before it destroys the controller.
 */
package ru.lorveren.moretv.androidtv.player.player

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import net.dorrara.mediatagsdk.MediatagEvent

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.extensions.createAndHandleItem
import ru.lorveren.moretv.androidtv.extensions.prepareVodItemLoadProblems
import ru.lorveren.moretv.androidtv.player.player.errorResponse.ErrorResponseBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.SubscriptionHoldBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.ProgressChangeNotifier
import ru.lorveren.moretv.channels.api.TvProviderHomeChannels
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromPlayerEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerBackwardClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerForwardClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerTimeLineChangeProgressClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvPlayerErrorResponseEvent
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.common.modules.impressions.AddLikeRequest
import ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController
import ru.lorveren.moretv.common.modules.requests.AddFavouriteHolder
import ru.lorveren.moretv.common.modules.requests.DeleteFavouriteRequest
import ru.lorveren.moretv.common.modules.requests.FavouriteHolder
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerPresenter
import ru.lorveren.moretv.common.playercontroller.SizeModeContext
import ru.lorveren.moretv.common.services.FavouriteServicesNetWorkImpl
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.ui.getBestImage
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.im_lucky.analytics.LuckySearchAgainClickEvent
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.register_login.analytics.ShowAuthFromFavoriteEvent
import ru.lorveren.moretv.register_login.analytics.ShowAuthFromLikeEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowBone
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.user_api.UserService

/**
 * The player presenter for one VOD screen. isVisibleSearchAgainButton is only forwarded to the
 * controller in init. searchAgainCallback runs from searchAgain just before the bone goes back.
 * delegate is told presenterDidClosed when the bone is orphaned.
 */
class TvVodFullScreenBone(
    override var delegate: PlayerPresenter.Delegate<VodItem>,
    isVisibleSearchAgainButton: Boolean,
    private val searchAgainCallback: () -> Unit
) : Phalanx(), PlayerPresenter<VodItem>, AuthService.Listener,
    KodeinGlobalAware, KoinComponent, PlayerController.Delegate, SizeModeContext,
    TrackSelector, ProgressSelectorAnalytic, CoroutineScope by EntityScope() {

    override val seed: () -> TvVodFullScreenFragment = { TvVodFullScreenFragment() }
    /**
     * Assigning null is ignored, so the previous item and the controller's content stay in place.
     * Every non-null value is pushed to controller.set, even if it equals the current item.
     */
    var item: VodItem? = null
        set(value) {

            value?.let {
                field = value
                controller.set(value)

            }
        }
    /**
     * Pending like that waits for login. onAuthorize clears it and replays checkLiked, and it
     * takes priority over favouritesClicked.
     */
    internal var likesClicked = false
    /**
     * Pending favourite toggle that waits for login. Only addToFavorites sets it, and sendLike
     * clears it.
     */
    private var favouritesClicked = false
    private val favouriteServicesNetWorkImpl: FavouriteServicesNetWorkImpl by instance()
    private val impressionsRepository: ImpressionsRepository by instance()
    internal val userService: UserService by instance()
    private val authService: AuthService by instance()
    internal val favoritesRepository: FavoritesRepository by instance()
    internal val purchaseService: PurchaseService by instance()
    val analyticService by instance<AnalyticService>()
    private val dorraraService by inject<DorraraService>()
    private val tvProviderHomeChannels: TvProviderHomeChannels by inject()

    /**
     * Null until fetchTrackRights first runs for a track with a non-zero id. True means the SVOD
     * promo should be shown for an unavailable NORMAL track.
     */
    internal val _showSvodPromoState = MutableStateFlow<Boolean?>(null)
    val showSvodPromoState = _showSvodPromoState.asStateFlow()

    val controller: PlayerController = PlayerController()
    /**
     * The button the user last pressed. checkLiked compares it with the stored impression to
     * choose the request.
     */
    internal var likePressed: ImpressionsType = ImpressionsType.like
    /**
     * Starts at -1 and is refreshed from the item in set and addToFavorites. It is copied into
     * favourite and error-report analytics events.
     */
    private var trackId: Int? = -1
    /**
     * The session id and time cursor of the latest UI call. The favourite analytics events posted
     * later reuse them.
     */
    private var videoSessionId: String = ""
    private var timeCursor = 0

    /**
     * Registers for auth callbacks so that onAuthorize can replay pending actions, and gives the
     * controller this bone as its player context.
     */
    init {
        authService.listeners.addDelegate(this)
        controller.playerContext = this
        controller.isVisibleSearchAgainButton = isVisibleSearchAgainButton
    }


    /**
     * The item is assigned first, which also pushes it to the controller, and trackId is captured
     * next. fetchTrackRights comes last because sendPlayDorraraEvent reads the stored item.
     */
    override fun set(item: VodItem) {
        this.item = item

        trackId = item.trackId
        fetchTrackRights(item.info.track)
    }

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        item?.info?.project?.let { project ->
            launch(Dispatchers.Main) {
                // Logging out does nothing. A login replays the pending like or favourite, if
                // any.
                if (!isLogged) return@launch
                // Repeat the action that required authorization
                if (likesClicked) {
                    likesClicked = false
                    checkLiked()
                } else if (favouritesClicked) {
                    favouritesClicked = false
                    // Passing true means a project that is already a favourite is left as it is.
                    // Without it the replay would remove it, since the user asked to add.
                    checkInFavorites(project.id, true)
                }
            }
        }
    }

    /**
     * Size mode requests are deliberately ignored by this screen.
     */
    override fun onRequestSizeMode(mode: SizeMode) {

    }

    /**
     * Stores the pressed button, session and cursor for later use. If currentUser is null or not
     * anonymous, the like is processed at once. For an anonymous user likesClicked stays true, so
     * a later login replays it through onAuthorize.
     */
    fun sendLike(pressedLike: ImpressionsType, videoSessionId: String, timeCursor: Int) {
        likesClicked = true
        favouritesClicked = false
        likePressed = pressedLike
        this.videoSessionId = videoSessionId
        this.timeCursor = timeCursor

        if (userService.currentUser?.isAnonymous == true) {
            // Playback is paused while registration is shown. closeCallback unlocks the overlay and
            // resumes only if this bone is primary.
            controller.pause(Interactive.nonintercative)

            analyticService.post(ShowAuthFromLikeEvent("player"))
            show(
                RegisterFlowBone(
                    closeCallback = {
                        controller.unlockOverlay()
                        if (isPrimary) controller.play(Interactive.nonintercative)
                    }
                )
            )
        } else {
            likesClicked = false
            checkLiked()
        }

    }

    /**
     * Toggles favourite state on Main. A project that is not a favourite is added. A favourite is
     * removed unless checkAlreadyInFavourites is true, and in that case nothing is sent.
     */
    internal fun checkInFavorites(projectId: Int, checkAlreadyInFavourites: Boolean = false) {
        var inF = false
        launch {
            withContext(Main) {
                inF = favoritesRepository.checkInFavourites(projectId)
                if (!inF) sendToFavoritesData(projectId)
                else if (!checkAlreadyInFavourites) deleteFromFavoritesData(projectId)
            }
        }
    }

    /**
     * Posts a "remove"/"click" event right away. Inside the coroutine it posts "remove"/"auto",
     * runs the delete request, and then unlocks and refreshes through
     * unlockControllerOnCompletedRequest.
     */
    internal fun deleteFromFavoritesData(projectId: Int) {
        analyticService.post(AddFavouritesFromPlayerEvent(projectId, trackId, videoSessionId, timeCursor, "remove", "click"))
        launch {
            analyticService.post(AddFavouritesFromPlayerEvent(projectId, trackId, videoSessionId, timeCursor, "remove", "auto"))
            DeleteFavouriteRequest(projectId).execute()
            unlockControllerOnCompletedRequest {
                notifyChange()
            }
        }
    }

    /**
     * Switches to Main so that IO coroutines can call it. It unlocks the overlay, resumes only
     * while the bone is primary, and then runs block, usually notifyChange, on Main as well.
     */
    internal suspend fun unlockControllerOnCompletedRequest(block: () -> Unit) {
        withContext(Main) {
            controller.unlockOverlay()
            if (isPrimary) controller.play(Interactive.nonintercative)
            block.invoke()
        }
    }

    /**
     * Builds a one-entry holder of type "project" for the given id. The request runs on IO after
     * the service's cleanup(true).
     */
    internal fun sendToFavoritesData(projectId: Int) {
        analyticService.post(AddFavouritesFromPlayerEvent(projectId, trackId, videoSessionId, timeCursor, "add", "click"))
        var addFavouriteHolder = AddFavouriteHolder(
            listOf(
                FavouriteHolder(
                    "project",
                    projectId
                )
            )
        )

        launch(Dispatchers.IO) {

            favouriteServicesNetWorkImpl.cleanup(true)

            if (userService.currentUser.isAuthorized()) {
                favouriteServicesNetWorkImpl.get(addFavouriteHolder)
                analyticService.post(AddFavouritesFromPlayerEvent(projectId, trackId, videoSessionId, timeCursor, "add", "auto"))
                unlockControllerOnCompletedRequest {
                    notifyChange()
                }
            } else {
                // Authorization may still be in progress, retry once after a pause
                delay(1000)
                if (userService.currentUser.isAuthorized()) {
                    favouriteServicesNetWorkImpl.get(addFavouriteHolder)
                    analyticService.post(
                        AddFavouritesFromPlayerEvent(
                            projectId,
                            trackId,
                            videoSessionId,
                            timeCursor,
                            "add",
                            "auto"
                        )
                    )

                    unlockControllerOnCompletedRequest {
                        notifyChange()
                    }
                }


            }
        }
    }

    /**
     * Picks the request from the stored impression and the pressed button, so pressing the active
     * button clears it. For example, stored like plus pressed like sends reset, and stored dislike
     * plus pressed like sends like. Stored reset or any other value sends the pressed type.
     */
    internal fun checkLiked() {

        item?.info?.project?.let {
            launch {

                var likedImpressions = impressionsRepository.checkInImpressions(it.id)

                when (likedImpressions) {
                    ImpressionsType.like -> {
                        if (likePressed == ImpressionsType.like) likeRequest(ImpressionsType.reset) else likeRequest(
                            ImpressionsType.dislike
                        )
                    }
                    ImpressionsType.dislike -> {
                        if (likePressed == ImpressionsType.like) likeRequest(ImpressionsType.like) else likeRequest(
                            ImpressionsType.reset
                        )
                    }
                    ImpressionsType.reset -> {
                        if (likePressed == ImpressionsType.like) likeRequest(ImpressionsType.like) else likeRequest(
                            ImpressionsType.dislike
                        )
                    }
                    else -> {
                        if (likePressed == ImpressionsType.like) likeRequest(ImpressionsType.like) else likeRequest(
                            ImpressionsType.dislike
                        )
                    }
                }
            }
        }


    }

    /**
     * The user is read before the launch. The like button marks, the overlay unlock and the resume
     * happen only when the request returns a non-null id and that user was non-null. Otherwise the
     * UI is left unchanged.
     */
    private fun likeRequest(impressionType: ImpressionsType) {
        item?.info?.project?.let {
            var user = userService.currentUser

            var addImpressionsHolder = AddImpressionsHolder(
                listOf(
                    ImpressionsHolder(
                        "project",
                        it.id,
                        impressionType.text
                    )
                )
            )

            launch {
                var id = AddLikeRequest().process(addImpressionsHolder)
                if (id != null && user != null) {
                    withContext(Dispatchers.Main) {
                        controller.markLikeBtn(likePressed, impressionType)
                        controller.unlockOverlay()
                        if (isPrimary) controller.play(Interactive.nonintercative)
                    }
                }

            }
        }
    }

    /**
     * Stores the session and cursor, posts the error-response analytics event on IO, then pauses
     * and shows the error report bone with the current trackId. Closing that bone unlocks the
     * overlay and resumes only while the bone is primary.
     */
    fun errorResponse(projectId: Int, videoSessionId: String, timeCursor: Int) {
        this.videoSessionId = videoSessionId
        this.timeCursor = timeCursor

        launch(Dispatchers.IO) {
            analyticService.post(TvPlayerErrorResponseEvent(
                TvPlayerErrorResponseEvent.Companion.TvPlayerErrorResponseEventName.ERROR_RESPONSE,
                projectId = projectId,
                trackId = trackId,
                videoSessionId = videoSessionId,
                timeCursor = timeCursor
            ))
        }

        controller.pause(Interactive.nonintercative)
        show(
            ErrorResponseBone(
                closeCallback = { 
                    controller.unlockOverlay()
                    if (isPrimary) controller.play(Interactive.nonintercative)
                },
                projectId = projectId,
                trackId = trackId,
                videoSessionId = videoSessionId,
                timeCursor = timeCursor
            )
        )


    }

    /**
     * Does nothing when the item has no project. An anonymous user gets the registration flow with
     * favouritesClicked set for replay. Anyone else toggles through checkInFavorites with the
     * default false, so an existing favourite is removed.
     */
    fun addToFavorites(videoSessionId:String, timeCursor:Int){
        item?.info?.project?.let {
            trackId = item?.trackId
            this.videoSessionId = videoSessionId
            this.timeCursor = timeCursor

            if (userService.currentUser?.isAnonymous == true) {
                controller.pause(Interactive.nonintercative)
                likesClicked = false
                favouritesClicked = true
                analyticService.post(ShowAuthFromFavoriteEvent("player"))
                show(
                    RegisterFlowBone(
                        closeCallback = { 
                            controller.unlockOverlay()
                            if (isPrimary) controller.play(Interactive.nonintercative)
                        }
                    )
                )

            } else checkInFavorites(it.id)

        }
    }

    /**
     * Always pauses first. A held subscription opens the hold screen instead of the paywall, and
     * both close callbacks unlock the overlay and resume only while the bone is primary.
     */
    fun buyItem() {
        controller.pause(Interactive.nonintercative)

        if (purchaseService.activeSubscription?.isHold == true) {
            present(
                SubscriptionHoldBone(
                    screen = "player",
                    closeScreen = {
                        controller.unlockOverlay()
                        if (isPrimary) controller.play(Interactive.nonintercative)
                    }
                )
            )
        } else {
            present(
                ProxyPaywallBone(
                    false,
                    {
                        controller.unlockOverlay()
                        if (isPrimary) controller.play(Interactive.nonintercative)
                    },
                    {
                        // Success callback of the paywall: it refreshes the bone, hides the
                        // purchase button and returns true.
                        notifyChange()
                        controller.hidePurchaseBtn()
                        true
                    },
                    null
                )
            )
        }
    }



    override fun pause() {
        controller.pause()
    }

    /**
     * Resumes only while the bone is primary, whereas pause is applied unconditionally.
     */
    override fun play() {
        if (isPrimary) controller.play()
    }


    /**
     * The progress notification and the watch-next upsert run while the item is still readable.
     * The scope is cancelled before controller.destroy so that pending coroutines stop instead of
     * calling a destroyed controller, and the delegate is told last.
     */
    override fun onOrphaned() {
        item?.info?.track?.id?.let { trackId -> ProgressChangeNotifier.changeProgress(trackId) }

        addToNextWatchItem()
        this.cancel()
        controller.destroy()
        delegate.presenterDidClosed()
    }
    /**
     * The description is used when brief is null, and the stop position falls back to 0 when the
     * track has no view. The cover is the best gallery image for 450x660, or an empty string when
     * there is none.
     */
    private fun addToNextWatchItem() {
        item?.info?.project?.let {
            tvProviderHomeChannels.upsertWatchNextProgram(
                it.projectId,
                it.title,
                it.brief ?: it.description,
                item!!.duration.toLong(),
                item!!.info.track.view?.stopTime?.toLong() ?: 0L,
                getBestImage(it.projectCoverGallery, 450, 660)?.url ?: "",
                it.type.name
            )
        }
    }

    /**
     * Network-unavailable errors are dropped without an alert. The button callbacks use the
     * controller parameter, which shadows the field. Retry plays it, and Close pauses it and
     * leaves the screen.
     */
    override fun playerControllerGotError(controller: PlayerController, error: Throwable) {
        if (error is ApiFixedError.NetworkNotAvailable) return
        controller.hideAdditionalControls()
        error.erased().alert(
            ExceptionAlertType.Alert(
                PopupDataButton(
                    "Повторить",
                    PopupButtonTypes.NEGATIVE,
                    actionCallback = { controller.play(Interactive.nonintercative) }
                ),
                PopupDataButton(
                    "Закрыть",
                    PopupButtonTypes.NEGATIVE,
                    actionCallback = {
                        controller.pause(Interactive.nonintercative)
                        goBack()
                    }
                )
            )
        )
    }


    /**
     * Loads the next item off the main thread. If loading reports a problem, the overlay is
     * unlocked, and a null result ends the call. On Main the item is set, and the paywall opens
     * when the subscription is on hold or the track is an unavailable NORMAL one, the same rule
     * that fetchTrackRights uses for the promo.
     */
    override fun selectNext() {
        launch(Dispatchers.IO) {
            prepareVodItemLoadProblems(item?.next) { controller.unlockOverlay() }?.let {
                val hold =
                    purchaseService.activeSubscription?.isHold == true
                val stub =
                    !it.info.track.availability.isAvailable && it.info.track.viewType == TrackType.NORMAL
                withContext(Main) {
                    set(it)
                    if (hold || stub) buyItem()
                }
            }
        }
    }

    /**
     * Same flow as selectNext, applied to the previous item.
     */
    override fun selectPrevious() {
        launch(Dispatchers.IO) {
            prepareVodItemLoadProblems(item?.previous) { controller.unlockOverlay() }?.let {
                val hold =
                    purchaseService.activeSubscription?.isHold == true
                val stub =
                    !it.info.track.availability.isAvailable && it.info.track.viewType == TrackType.NORMAL
                withContext(Main) {
                    set(it)
                    if (hold || stub) buyItem()
                }
            }
        }

    }

    /**
     * Wraps the chosen track in a LinkedItem built by createAndHandleItem with this bone. Unlike
     * next and previous, it applies no hold or availability check before set.
     */
    override fun selectTrack(track: Track) {
        launch(Dispatchers.IO){
            prepareVodItemLoadProblems(VodItem.LinkedItem { track.createAndHandleItem(this@TvVodFullScreenBone) }) { controller.unlockOverlay() }?.let {
                withContext(Main) {
                    set(it)
                }
            }
        }
    }

    /**
     * These three seek callbacks post analytics only while the current item has info. They do not
     * change playback.
     */
    override fun decreaseProgress(videoSessionId: String, timeCursor: Int) {
        item?.info?.let {
            analyticService.post(PlayerBackwardClickEvent(it, videoSessionId, timeCursor))
        }
    }

    override fun increaseProgress(videoSessionId: String, timeCursor: Int) {
        item?.info?.let {
            analyticService.post(PlayerForwardClickEvent(it, videoSessionId, timeCursor))
        }
    }

    override fun timelineProgress(videoSessionId: String, timeCursor: Int, rewindPeriod: Int) {
        item?.info?.let {
            analyticService.post(PlayerTimeLineChangeProgressClickEvent(it, videoSessionId, timeCursor, rewindPeriod))

        }
    }

    private fun fetchTrackRights(track: Track) {
        // Track id 0 skips both the promo update and the Dorrara event, and showSvodPromoState
        // keeps its previous value.
        if (track.id == 0) return

        launch {
            val available = track.availability.isAvailable
            // The promo is shown only for an unavailable NORMAL track. Available tracks also
            // trigger the Dorrara START check.
            _showSvodPromoState.value = !available && track.viewType == TrackType.NORMAL
            if (available) sendPlayDorraraEvent()
        }
    }

    /**
     * Reads the stored item when the coroutine runs, not the track that fetchTrackRights checked.
     * A missing view counts as timestamp 0, so a track that was never watched sends START.
     */
    internal fun sendPlayDorraraEvent() {
        launch(Dispatchers.IO) {
            item?.let {
                val trackMorpheusId = it.info.track.morpheusId.toString()
                val eventTimestamp = it.info.track.view?.stopTime?.toLong() ?: 0L
                // START is sent only when playback begins from the very beginning
                if (eventTimestamp == 0L) {
                    Log.d(
                        "dorrara_event",
                        "TVVodFullSceenBone " +
                                "sendPlayDorraraEvent.\n" +
                                "trackMorpheusId: $trackMorpheusId\n" +
                                "eventTimestamp: $eventTimestamp\n" +
                                "type: START"
                    )

                    dorraraService.sendEventSafely(
                        trackMorpheusId,
                        eventTimestamp,
                        MediatagEvent.ViewTypes.START
                    )
                }
            }
        }
    }

    /**
     * Posts the analytics event and runs the callback before goBack leaves the screen.
     */
    fun searchAgain() {
        analyticService.post(LuckySearchAgainClickEvent())
        searchAgainCallback.invoke()
        goBack()
    }
}
