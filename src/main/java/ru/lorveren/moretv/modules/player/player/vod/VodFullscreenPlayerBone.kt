/*
 * Runs fullscreen video-on-demand playback inside a bones navigation tree, with a PlayerController
 * doing the actual playback. An item arrives through set, goes to the controller and starts a
 * track-rights fetch. Bone state changes then play or pause the controller and switch the rotation
 * and fullscreen controllers. Event-bus picture-in-picture events, auth and purchase callbacks and
 * progress-bone broadcasts feed into shared flags. isInPictureInPictureMode blocks track
 * switching, isDisablingControllers suspends state handling while the episode list is shown, and
 * isLoginBoneOpened ties a deferred favourites add to the next login. Coroutines run in an entity
 * scope that onOrphaned cancels after tearing the controllers down.
 */
package ru.lorveren.moretv.modules.player.player.vod

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleObserver

import com.google.firebase.perf.FirebasePerformance

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import net.dorrara.mediatagsdk.MediatagEvent

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Activeness
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesAuthEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SubscribeEvent
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.PIPEnabledStatusEvent
import ru.lorveren.moretv.common.eventbus.ProjectCoverEvent
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackInfo
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.EpisodeListPresenter
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController
import ru.lorveren.moretv.common.modules.rating.RatingVideoProgressController
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerPresenter
import ru.lorveren.moretv.common.playercontroller.SizeModeContext
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.utils.Interrupt
import ru.lorveren.moretv.modules.player.player.vod.selectTrack as selectTrackJob
import ru.lorveren.moretv.common.utils.NullCoercionImpl
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.modules.player.player.tools.FullscreenController
import ru.lorveren.moretv.modules.player.player.tools.RotationController
import ru.lorveren.moretv.modules.player.player.tools.RotationScreen
import ru.lorveren.moretv.modules.player.player.vod.error.PlayerErrorBone
import ru.lorveren.moretv.modules.player.player.vod.error.PlayerErrorScreenDescriptor
import ru.lorveren.moretv.modules.player.player.vod.sea.VodComposition
import ru.lorveren.moretv.modules.profile.AuthorizationBone
import ru.lorveren.moretv.modules.profile.LoginBone
import ru.lorveren.moretv.modules.profile.PersonalDataAgreementBone
import ru.lorveren.moretv.modules.profile.RegistrationBone
import ru.lorveren.moretv.modules.project.ProgressChangeNotifier
import ru.lorveren.moretv.modules.rating.RatingBone
import ru.lorveren.moretv.player.episodes.presentation.EpisodeListBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.rotattion_controller.api.OrientationType
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.user_api.User
import ru.lorveren.moretv.user_api.UserService

/**
 * The two flags are not used directly; the item setter copies them onto the controller each time a
 * new item is set. navigateToLuckyScreen defaults to a no-op.
 */
class VodFullscreenPlayerBone(
    override var delegate: PlayerPresenter.Delegate<VodItem>,
    private val isRestartWatchingEnabled: Boolean,
    private val isVisibleSearchAgainButton: Boolean,
    val navigateToLuckyScreen: () -> Unit = {}
) :
    Phalanx(),
    KodeinGlobalAware,
    KoinComponent,
    PlayerController.Delegate,
    SizeModeContext,
    PlayerPresenter<VodItem>,
    CoroutineScope,
    TrackSelector,
    ProgressBone.ProgressBoneListener,
    AuthService.Listener,
    EpisodeListPresenter,
    LifecycleObserver,
    PurchaseService.Listener {

    companion object {
        private const val SBERPOTRAL = "SBERPORTAL"
    }

    // coroutineContext delegates to this scope, so bare launch calls such as the one in
    // stopCoverPlayer run here too. onOrphaned cancels it, which stops every coroutine started
    // through it.
    private val scope = EntityScope()
    private val appContext: Context by instance(tag = App)
    private val analyticService: AnalyticService by instance()

    private val eventBus: EventBus by instance()
    internal val favoritesRepository: FavoritesRepository by instance()
    private val fullscreenController: FullscreenController = FullscreenController()
    // Enabled only while the bone is primary or active, or when the expanded size mode is
    // requested, and disabled again on demotion or orphaning.
    private val rotationController: RotationController = RotationController.getInstance(RotationScreen.Root)

    val userService: UserService by instance()
    val authService: AuthService by instance()
    val purchaseService: PurchaseService by instance()

    private val dorraraService : DorraraService by inject()


    val controller = PlayerController()

    // Set to true while the episode list is presented and cleared by that list's closeAction.
    // While it is true, onStateChange returns early, so the primacy change caused by presenting
    // the list does not pause playback or reset the orientation.
    private var isDisablingControllers = false
    override val seed = ::MobileVodFullscreenPlayerFragment

    // Starts as null and is exposed read-only as showSvodPromoState. It is internal so that
    // package-level code that receives this bone can write to it.
    internal val _trackRightsState = MutableStateFlow<TrackInfo?>(null)
    // This flow has no replay, so an emitted result reaches only collectors that are active at
    // that moment.
    internal val _addToFavouritesState = MutableSharedFlow<Boolean>()


    val showSvodPromoState = _trackRightsState.asStateFlow()

    val addToFavouritesState = _addToFavouritesState.asSharedFlow()

    // Set only when an anonymous user is sent to LoginBone from addToFavourites. onAuthorize acts
    // only while this is true, so a login for any other reason does not add to favourites.
    private var isLoginBoneOpened = false

    private var eventPIPModeJob: Job? = null

    private var eventPlayPauseJob: Job? = null

    // Mirrors the latest PIPEnabledStatusEvent. While it is true, selectNext, selectPrevious and
    // selectTrack do nothing, so the track cannot change inside the picture-in-picture window.
    var isInPictureInPictureMode: Boolean = false

    override val coroutineContext: CoroutineContext
        get() = this.scope.coroutineContext

    // Null assignments are ignored, so once an item is set it cannot be cleared. Each new item
    // re-applies both constructor flags before controller.set, so the controller already has them
    // when it handles the item.
    var item: VodItem? = null
        set(value) {
            value ?: return



            field = value

            controller.isRestartWatchingEnabled = isRestartWatchingEnabled
            controller.isVisibleSearchAgainButton = isVisibleSearchAgainButton
            controller.set(value)

        }

    init {
        // The collection runs in scope and the job is kept so onOrphaned can cancel it explicitly.
        eventPIPModeJob = eventBus.events.filterIsInstance<PIPEnabledStatusEvent>().onEach {
            isInPictureInPictureMode = it.isInPictureInPictureMode
            Log.d("#vod", "event pip: ${it.isInPictureInPictureMode}")
        }
            .launchIn(scope)
        purchaseService.listeners.addDelegate(this)
        authService.listeners.addDelegate(this)
        this.controller.playerContext = this
        Broadcaster.register(ProgressBone.ProgressBoneListener::class, this)

        Log.d("#vod", "init!")
    }

    // fetchTrackRights ignores tracks whose id is 0, so such items play without a rights lookup.
    override fun set(item: VodItem) {
        this.item = item

        fetchTrackRights(track = item.info.track)
    }

    override fun pause() {
        Log.d("#vod", "pause: !")
        this.controller.pause(Interactive.nonintercative)
    }

    override fun play() {
        Log.d("#vod", "play: !")
        // Only the primary bone starts playback, so a bone covered by another screen stays paused.
        // Stopping the cover player keeps the project cover and this player from playing at once.
        if (isPrimary) {
            this.controller.play(Interactive.nonintercative)
            stopCoverPlayer()
        }
    }

    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive
    ) {
        // Both conditions must hold: the login has to succeed and it has to have been started by
        // addToFavourites.
        if (isLogged && isLoginBoneOpened) {
            scope.launch(Dispatchers.Main) {
                // The nearest spine, starting from this bone itself, holds the login flow screens
                val spine = (arrayOf<Bone>(this@VodFullscreenPlayerBone) + parents)
                    .firstOrNull { ancestor -> ancestor is Spine } as? Spine

                // Dismisses the first matching screen of each login-flow type on that spine, one
                // type at a time, in this order. A type with no match is skipped.
                spine?.vertebrae?.firstOrNull { vertebra -> vertebra is LoginBone }?.let { dismiss(it) }
                spine?.vertebrae?.firstOrNull { vertebra -> vertebra is AuthorizationBone }?.let { dismiss(it) }
                spine?.vertebrae?.firstOrNull { vertebra -> vertebra is RegistrationBone }?.let { dismiss(it) }
                spine?.vertebrae?.firstOrNull { vertebra -> vertebra is PersonalDataAgreementBone }?.let { dismiss(it) }

                ProgressBone.hideKeyboard()
                isLoginBoneOpened = false
                // Resumes the favourites add that addToFavourites postponed until the user had an
                // account.
                addToFavouritesWithAuth()
            }
        }
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        Log.d("#vod", "onStateChange ! state::$state")

        if (isDisablingControllers) {
            return
        }

        when (state) {

            is Primacy -> {
                // Gaining primacy resumes playback and re-enables both controllers. Losing it
                // pauses and disables fullscreen. On phones only, the orientation is forced to
                // portrait before rotation handling is switched off, so the screen behind is not
                // left in landscape. Tablets keep their current orientation.
                if (state.value) {
                    controller.play(Interactive.nonintercative)

                    rotationController.enable()

                    fullscreenController.enable()


                    stopCoverPlayer()
                } else {
                    controller.pause(Interactive.nonintercative)

                    fullscreenController.disable()

                    if (!appContext.isTablet()) {
                        rotationController.setManualOrientation(OrientationType.PORTRAIT)
                    }

                    rotationController.disable()
                }
            }

            is Activeness -> {
                // Unlike Primacy, becoming active only re-enables the controllers and does not
                // resume playback. Becoming inactive does the same teardown as losing primacy, but
                // pauses last.
                if (state.value) {
                    rotationController.enable()
                    fullscreenController.enable()
                } else {
                    fullscreenController.disable()
                    if (!appContext.isTablet()) {
                        rotationController.setManualOrientation(OrientationType.PORTRAIT)
                    }
                    rotationController.disable()
                    controller.pause(Interactive.nonintercative)
                }
            }
        }
    }

    override fun onRequestSizeMode(mode: SizeMode) {
        // EXPANDED forces landscape with fullscreen, and MINIFIED forces portrait without it. Any
        // other mode is ignored.
        when (mode) {
            SizeMode.EXPANDED -> {
                rotationController.setManualOrientation(OrientationType.LANDSCAPE)
                fullscreenController.enable()
            }

            SizeMode.MINIFIED -> {
                rotationController.setManualOrientation(OrientationType.PORTRAIT)
                fullscreenController.disable()
            }

            else -> {
            }
        }
    }

    // The analytics event is sent before pausing. The subscription is read on the IO dispatcher,
    // and presentation switches back to Main. If the subscription is on hold but the current user
    // has no subscription, nothing is presented at all: there is no fallback to the paywall.
    fun buyItem() {
        Log.d("#vod", "buyItem: !!!")
        val track =  item?.info?.track
        sendSubscriptionEvent(track)
        this.pause()
        scope.launch(Dispatchers.IO) {
            val activeSubscription = purchaseService.activeSubscription
            if(activeSubscription?.isHold == true) {
                withContext(Dispatchers.Main){
                    // The hold screen is presented only when the current user has a subscription.
                    userService.currentUser?.subscription?.let {
                        presentSubscriptionHold(this@VodFullscreenPlayerBone)
                    }

                }
            } else {
                withContext(Dispatchers.Main){
                    presentPaywall(this@VodFullscreenPlayerBone)
                }
            }
        }
    }

    private fun sendSubscriptionEvent(track: Track?) {
        // With no current track there are no project or track ids to report, so no event is sent.
        if (track == null)
            return

        analyticService.post(
            SubscribeEvent(
                page = SubscribeEvent.Page.player,
                subscriptionType = purchaseService.subscriptionType,
                projectId = track.projectId,
                trackId = track.id
            )
        )
    }

    override fun onOrphaned() {
        Log.d("#vod", "onOrphaned: !")

        // Orphaned, this bone has no spine above it: the rating dialog goes on the activity's root
        if (RatingVideoProgressController.isShowRatingPopup) (appContext.activity() as? BoneSibling<*>)?.bone?.present(RatingBone())
        eventPIPModeJob?.cancel()
        eventPlayPauseJob?.cancel()
        // The delegate is told the player closed before the controllers are disabled and the
        // playback controller is destroyed. The scope is cancelled last, after the listeners are
        // detached.
        this.delegate.presenterDidClosed()
        rotationController.disable()
        fullscreenController.disable()
        this.controller.destroy()
        purchaseService.listeners.removeDelegate(this)
        scope.cancel()
        // The progress-change notice needs a track id, so it is sent only when the item has a
        // track.
        item?.info?.track?.let {
            ProgressChangeNotifier.changeProgress(trackId = it.id)
            Broadcaster.unregister(VodFullscreenPlayerBone::class, this)
        }
    }

    override fun playerControllerGotError(controller: PlayerController, error: Throwable) {

        // A missing network produces no error screen here. Any other error presents a generic
        // error screen whose button calls play on the controller that reported it.
        if (error is ApiFixedError.NetworkNotAvailable) {
            return
        }
       present(
           PlayerErrorBone(
               error = PlayerErrorScreenDescriptor.ErasedErrorScreen,
               buttonAction = {
                   controller.play(Interactive.nonintercative)
               }
           )
       )
    }

    override fun errorBillingUnavailable() {

    }

    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason
    ) {

    }

    override fun purchasesActualized() {

    }

    override fun purchaseCanceled() {
    }

    // Showing a progress overlay pauses playback. Hiding it resumes only when this bone is
    // primary. Other states change nothing.
    override fun progressBoneState(state: ProgressBone.State) {
        if (state == ProgressBone.State.show) {
            controller.pause(Interactive.nonintercative)
        } else if (state == ProgressBone.State.hide) {
            if (isPrimary) {
                controller.play(Interactive.nonintercative)
            }
        }
    }

    override fun selectNext() {
        Log.d("#vod", "selectNext !")
        // In picture-in-picture mode the request is dropped before any coroutine is launched.
        if (isInPictureInPictureMode)
            return

        scope.launch(Dispatchers.IO) {
            // A missing item or next link ends the switch quietly.
            try { selectNext(NullCoercionImpl) } catch (interrupt: Interrupt) { }
        }
    }

    override fun selectPrevious() {
        Log.d("#vod", "selectPrevious: !")
        if (isInPictureInPictureMode)
            return
        scope.launch(Dispatchers.IO) {
            try { selectPrevious(NullCoercionImpl) } catch (interrupt: Interrupt) { }
        }
    }



    override fun selectTrack(track: Track) {
        // The switch runs in a launched coroutine, so the trace measures only the launch, not the
        // track change itself.
        val trace = FirebasePerformance.startTrace("VodFullscreenPlayerBone.selectTrack()")
        Log.d("#vod", "selectTrack: !")

        if (!isInPictureInPictureMode) {
            scope.launch(Dispatchers.IO) {
                selectTrackJob(track)
            }
        }
        trace.stop()
    }

    override fun showEpisodeListScreen(
        episodeListBone: TrackFullInfo,
        analyticData: EpisodeListPresenter.AnalyticData
    ) {

        // The flag is set before present, so the state change that presenting causes is already
        // ignored. Passing this bone as trackSelector sends the chosen episode back through
        // selectTrack.
        isDisablingControllers = true

        present(
            EpisodeListBone(
                projectId = episodeListBone.project.projectId,
                projectTitle = episodeListBone.project.projectTitle(),
                trackId = episodeListBone.track.id,
                trackSelector = this,
                videoSessionId = analyticData.videosessionId,
                timeCursor = analyticData.timeCursor,
                closeAction = {
                    isDisablingControllers = false

                }
            )
        )
    }

    private fun addToFavouritesWithAuth() {
        // A delegate that is not a VodComposition yields no session id.
        val videoSessionId = (delegate as? VodComposition<*>)?.getVideoSessionId() ?: ""
        // These Ref holders let the job read and update the user and favourite state by reference.
        // currentUser is captured at call time, so a later login does not change it.
        val currentUser = Ref.ObjectRef<User?>().apply { element = userService.currentUser }
        val inFavourites = Ref.BooleanRef()
        // GlobalScope is used, so the add is not cancelled by scope.cancel in onOrphaned. Nothing
        // happens when no item is set.
        item?.let { item ->
            GlobalScope.launch {
                addToFavouritesWithAuthJob(item, this@VodFullscreenPlayerBone, inFavourites, currentUser, videoSessionId)
            }
        }
    }

    fun addToFavourites(){
        val currentUser = userService.currentUser
        // Only an explicitly anonymous user is sent to login. A null current user gives false here
        // and goes straight to the add.
        if(currentUser?.isAnonymous == true) {
            this@VodFullscreenPlayerBone.analyticService.post(AddFavouritesAuthEvent("project"))
            isLoginBoneOpened = true
            show(LoginBone())
        } else {
            addToFavouritesWithAuth()
        }
    }

    private fun fetchTrackRights(track: Track) {
        // Tracks with id 0 get no rights fetch, so _trackRightsState keeps its previous value.
        if (track.id == 0) return

        scope.launch(Dispatchers.IO) {
            fetchTrackRightsJob(track, this@VodFullscreenPlayerBone)
        }
    }

    // A START event is sent only when the track's view has no stop time or a stop time of 0,
    // meaning no saved position. For example, a stopTime of 125 gives an eventTimestamp of 125L
    // and nothing is sent. A missing view gives 0L and sends START with timestamp 0.
    internal fun sendPlayDorraraEvent() {
        item?.let {
            val trackMorpheusId = it.info.track.morpheusId.toString()
            val eventTimestamp = (it.info.track.view?.stopTime ?: 0).toLong()

            if (eventTimestamp == 0L) {
                Log.d(
                    "dorrara_event",
                    "VodFullsceenPlayerBone sendPlayDorraraEvent.\n" +
                            "trackMorpheusId: $trackMorpheusId\n" +
                            "eventTimestamp: $eventTimestamp\n" +
                            "type: START"
                )

                dorraraService.sendEventSafely(
                    trackMorpheusId = trackMorpheusId,
                    eventTimestamp = eventTimestamp,
                    type = MediatagEvent.ViewTypes.START
                )

            }
        }
    }

    private fun stopCoverPlayer() {
        // This does nothing when the item has no project id. The launch uses this bone's own scope
        // through its CoroutineScope implementation.
        this.item?.info?.project?.id?.let { id ->
            launch {
                eventBus.emitCoverEvent(ProjectCoverEvent(id = id, play = false))
            }
        }
    }


    // This behaves exactly like a request for EXPANDED: it forces landscape and enables
    // fullscreen.
    fun setLandscape() {
        onRequestSizeMode(SizeMode.EXPANDED)

    }
}
