/*
 * Runs a project screen on a grid-based shelf: it starts from placeholder layouts, fetches the
 * real grid through its holder, and sends each selected item to a dialog, to navigation, to a
 * favourite or impression action, or to playback. Auth and purchase callbacks feed back into it. A
 * login that completes after a favourite or impression tap replays that tap, and any purchase
 * update refetches the grid. Playback goes through a lazily built PlaybackController, sometimes
 * after an ad popup whose "stay" action resumes the stored track. Primacy changes emit
 * cover-player start and stop events on the event bus, and both coroutine scopes are cancelled in
 * onOrphaned.
 */
package ru.lorveren.moretv.modules.project

import android.content.Context
import android.util.Log

import com.google.firebase.perf.FirebasePerformance

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.avod.common.presentation.AvodPopupBone
import ru.lorveren.moretv.avod.common.useCases.ShowAvodPopupUseCase
import ru.lorveren.moretv.avod.mobile.presentation.AvodBottomDialogBone
import ru.lorveren.moretv.avod.mobile.presentation.AvodDialogBone
import ru.lorveren.moretv.cast.presentation.castScreen.CastBone
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesAuthEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromProjectEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonEvent
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.ProjectCoverEvent
import ru.lorveren.moretv.common.extensions.getPx
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.models.AllCast
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.ShortCast
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackId
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.requests.AddFavouriteHolder
import ru.lorveren.moretv.common.modules.requests.FavouriteHolder
import ru.lorveren.moretv.common.services.FavouriteServicesNetWorkImpl
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler
import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.ProjectProvider
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.ComplexLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.play.CoverPlayButton
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.modules.profile.LoginBone
import ru.lorveren.moretv.modules.project.impression.ImpressionOverlayBone
import ru.lorveren.moretv.person.presentation.personScreen.PersonBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.ui.DescriptionDialogBone
import ru.lorveren.moretv.ui.TrackDescriptionDialogBone
import ru.lorveren.moretv.ui.widgets_new.layouts.ProjectGridHolder
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyDigestSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyPlaybackSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyProjectCover
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyProjectDescription
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyProjectsSection
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectCardsSize
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.SameProjectsHorizontalList
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.SeasonsTracksLayout
import ru.lorveren.moretv.ui.widgets_new.models.CoverFavouritesButton
import ru.lorveren.moretv.ui.widgets_new.models.CoverImpressionsButton
import ru.lorveren.moretv.ui.widgets_new.models.CoverPlayerViewItem
import ru.lorveren.moretv.ui.widgets_new.models.ProjectDescription
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrack
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrackDescription
import ru.lorveren.moretv.ui.widgets_new.widgets.SeasonTrackCollectionWidget
import ru.lorveren.moretv.user_api.UserService

/**
 * The constructor is private because the grid holder must already point back at this bone, and
 * only the companion's invoke can wire that cycle.
 */
class ProjectBone private constructor(
        projectId: Int,
        trackId: Int? = null,
        val title: String? = null,
        holder: GridHolder
) : ShelfBone(
        holder = holder,
        grid = defaultGrid,
        contentInsets = UIEdgeInsets(0.0, 0.0, 16.0, 0.0),
        lineSpacing = 24
), KodeinGlobalAware, AuthService.Listener, PurchaseService.Listener, TrackSelector, ProjectProvider, CoroutineScope by EntityScope(),
        KoinComponent {

    /**
     * Properties using by instance() come from the global Kodein container, and the two using by
     * inject() come from Koin. Both delegates resolve on first access, so the listener
     * registration in init is the first lookup of authService and purchaseService.
     */
    private val context: Context by instance()
    private val authService: AuthService by instance()
    private val favoritesNotificationScheduler: FavoritesNotificationScheduler by instance()
    private val favouriteServicesNetWorkImpl: FavouriteServicesNetWorkImpl by instance()
    private val preferencesRepository: PreferencesStorageRepository by instance()
    private val trackFullInfoRepository: TrackFullInfoRepository by instance()
    private val projectsRepository: ProjectsRepository by instance()
    private val eventBus: EventBus by instance()
    private val showAvodPopupUseCase: ShowAvodPopupUseCase by inject()
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor by inject()
    val purchaseService: PurchaseService by instance()
    val userService: UserService by instance()

    /**
     * Only the class can reassign this; changeTrack does so when a track belongs to another
     * project.
     */
    override var projectId: Int = projectId
        private set

    /**
     * The last favourite direction the user asked for; onAuthorize replays an add when it is true
     * and the login succeeded.
     */
    private var addOrNot: Boolean = false
    private var loginSuccess: Boolean = false
    /**
     * Set by an impressions tap and cleared when the login screen opens for favourites, so a later
     * login reopens the impressions overlay only if impressions were the last request.
     */
    private var likesClicked: Boolean = false
    /**
     * isPlayVisible, isTrialVisible, height, showAvod and the two likes cache the last
     * addImpressions arguments, so showImpressionsBone can rebuild the same overlay after login.
     */
    private var isPlayVisible: Boolean = false
    private var isTrialVisible: Boolean = false
    private var height: Int = 0
    private var showAvod: Boolean = false
    private var currentLike: ImpressionsType? = null
    private var like: ImpressionsType? = null
    private var projectTitle: String? = null
    /**
     * playClicked and currentTrack hold a playback request that was interrupted by the ad popup;
     * actionWithPlayClicked consumes them once.
     */
    private var playClicked: Boolean = false
    private var currentTrack: Track? = null
    /**
     * The add request in addToFavourites is sent only while this is true.
     */
    private var fromCover: Boolean = false
    private var isGridFirstInit: Boolean = false
    /**
     * The pending cover-start emission, kept so a newer start or any stop can cancel it.
     */
    private var coverPlayerStartJob: Job? = null

    /**
     * Both dialog references are kept so configChanges can dismiss and re-present them while they
     * are active.
     */
    private var projectDescriptionDialogBone: DescriptionDialogBone? = null
    private var trackDescriptionDialogBone: TrackDescriptionDialogBone? = null

    override val analyticsScreenName = "project"
    /**
     * Pairs a layout class with the tag used when reporting that shelf's visibility.
     */
    override var shelfVisibilityAnalyticTypes: ArrayList<Pair<KClass<out LayoutWindow>, String>> = arrayListOf(
            SameProjectsHorizontalList::class to "see_more"
    )
    /**
     * Receives every item passed to onItemSelect, after the type-specific handling has run.
     */
    private val analyticsHandler = AnalyticsLayoutHandler(analyticsScreenName, CompilationSource.DEFAULT, CompilationType.EMBEDDED)
    private val playbackController by lazy { PlaybackController(this) }
    /**
     * A private IO scope separate from the delegated EntityScope. Its SupervisorJob keeps one
     * failed launch from cancelling the others, and onOrphaned cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var collectionBone: Bone? = null
    /**
     * Starts as the track id the bone was created with; changeTrack updates it while the bone is
     * not primary.
     */
    var lastTrackId: Int? = trackId
        internal set

    /**
     * Registers for auth and purchase callbacks, then loads the project title on IO. That title is
     * the last fallback for the ad popup title.
     */
    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)

        scope.launch(Dispatchers.IO) {
            // A failed lookup gives null, so projectTitle stays null and callers fall back
            // further, ending at "".
            val project = projectsRepository[projectId].getOrNull()
            projectTitle = project?.title
        }
    }

    override val seed: () -> ProjectFragment = { ProjectFragment() }

    /**
     * The project id is sent as a string, for example 42 becomes "42".
     */
    override fun onAdopted() {
        super.onAdopted()
        analyticService.post(PageViewEvent(analyticsScreenName, projectId.toString()))
    }

    /**
     * When the bone is not primary, it only records the track as lastTrackId. A track from the
     * same project stops there. A track from another project switches projectId and refetches the
     * grid, for example projectId 10 with a track of project 12 moves to 12.
     */
    private fun changeTrack(track: Track) {
        if (!isPrimary) {
            lastTrackId = track.id
        }
        if (projectId == track.projectId) {
            return
        }
        projectId = track.projectId
        holder.fetchGrid()
    }

    /**
     * Forgets collectionBone once that bone has no parent, so a detached bone is not held.
     */
    override fun onBoneChanged(bone: Bone) {
        if (bone == collectionBone && bone.parentBone == null) {
            collectionBone = null
        }
    }

    /**
     * Dispatches on the runtime type of the selected item; the first matching branch wins, and
     * unknown items go to the shelf's default handling.
     */
    override fun onItemSelect(item: Any) {
        if (item is ProjectDescription) {
            // Country and genre use only the first entry of each list, or "" when the list is
            // empty.
            val descriptionBone = DescriptionDialogBone(
                    contentDescription = item.project.description,
                    contentTitle = item.project.title,
                    contentCountries = item.project.countries.firstOrNull()?.label ?: "",
                    contentTags = item.project.genres.firstOrNull()?.label ?: "",
                    contentYears = item.project.releaseDate,
                    contentAge = item.project.minAge,
                    rateKinopoisk = item.project.ratingKinopoisk
            )
            projectDescriptionDialogBone = descriptionBone

            present(descriptionBone)
        } else if (item is ProjectTrack) {
            // checkUserSession suspends on the ad use case, so it runs in the IO scope. The title
            // falls back from the item's project title to the constructor title to the fetched
            // title.
            scope.launch {
                checkUserSession(item.track,item.projectTitle ?: title ?: projectTitle)
            }
        } else if (item is ProjectTrackDescription) {
            val descriptionBone = TrackDescriptionDialogBone(item.track)
            trackDescriptionDialogBone = descriptionBone

            present(descriptionBone)
        } else if (item is CoverPlayButton) {
            scope.launch {
                checkUserSession(item.track, title ?: projectTitle)
            }
        } else if (item is CoverFavouritesButton) {
            addFavourites(item.projectId, item.add, item.fromCover)
        } else if (item is CoverImpressionsButton) {
            // Set before addImpressions so that, if it opens the login screen, onAuthorize knows
            // to reopen the overlay.
            likesClicked = true
            scrollToTop()
            addImpressions(item.projectId, item.like, item.currentLike, item.isTrialVisible, item.isPlayVisible, item.height, item.showAvod)
        } else if (item is AllCast) {
            show(CastBone(projectId))
        } else if (item is ShortCast) {
            analyticService.post(PersonEvent(item.name ?: "", projectId))
            show(PersonBone(item.personId))
        } else if (item is CoverPlayerViewItem) {
            // A cover player item triggers a grid refetch and an immediate change notification.
            fetchGrid()
            notifyChange()
        } else {
            super.onItemSelect(item)
        }

        analyticsHandler.sendEvent(item)
    }

    /**
     * Every fetched grid triggers a change notification after the shelf has applied it.
     */
    override fun onGridFetched(result: Any?) {
        super.onGridFetched(result)

        notifyChange()

        if (!isGridFirstInit) {
            isGridFirstInit = true
        }
    }

    /**
     * The replay runs on Main through the delegated scope. For example, an anonymous user taps
     * "add" on the cover: addFavourites stores addOrNot=true and fromCover=true and opens
     * LoginBone, and a successful login here then calls addToFavourites.
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        launch (Dispatchers.Main) {
            loginSuccess = isLogged
            if (isLogged && addOrNot) {
                addToFavourites(projectId)
            }
            if (isLogged && likesClicked) {
                showImpressionsBone()
            }
        }
    }

    /**
     * Every update reason refetches the grid, whether or not the bone is active or primary; the
     * log line records both flags.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        Log.d("#project", "purchasesUpdated IsActive: ${isActive}, isPrimary: ${isPrimary}, reason: $reason")
        fetchGrid()
    }

    override fun purchasesActualized() {
        Log.d("#project", "purchasesActualized IsActive: ${isActive}, isPrimary: ${isPrimary}")
    }

    /**
     * Only Primacy changes matter here. Gaining primacy notifies the view and starts the cover
     * player, and losing it stops the cover player.
     */
    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        Log.d("#project", "onStateChange: state: ${state}")
        if (state is Primacy) {
            if (state.value) {
                notifyChange()
                startPlayerOnCover()
            } else {
                stopPlayerOnCover()
            }
        }
    }

    private fun startPlayerOnCover() {
        Log.d("#CoverView", "startPlayerOnCover")
        // Cancelling the previous job first keeps at most one start emission pending when primacy
        // toggles quickly.
        coverPlayerStartJob?.cancel()
        coverPlayerStartJob = launch(Dispatchers.IO) {
            eventBus.emitCoverEvent(
                    ProjectCoverEvent(
                            projectId = projectId,
                            isStartPlayer = true
                    )
            )
        }
    }

    /**
     * Cancels any pending start inside the launched coroutine, then emits the stop event.
     * selectTrack and onOrphaned both call this.
     */
    fun stopPlayerOnCover() {
        Log.d("#CoverView", "stopPlayerOnCover")
        launch(Dispatchers.IO) {
            coverPlayerStartJob?.cancel()
            eventBus.emitCoverEvent(
                    ProjectCoverEvent(
                            projectId = projectId,
                            isStartPlayer = false
                    )
            )
        }
    }

    /**
     * Logs the click, runs cleanup(true) and then checks authorization once. If the check fails,
     * it waits one second and checks again exactly once. The notification is scheduled after both
     * branches, using the title from getTitle.
     */
    fun addToFavourites(projectId: Int) {
        analyticService.post(AddFavouritesFromProjectEvent(projectId, "add", "click"))
        val addFav = AddFavouriteHolder(listOf(FavouriteHolder("project", projectId)))
        launch {
            favouriteServicesNetWorkImpl.cleanup(true)
            if (userService.currentUser?.isAuthorized == true && fromCover == true) {
                favouriteServicesNetWorkImpl[addFav]
                analyticService.post(AddFavouritesFromProjectEvent(projectId, "add", "auto"))
                withContext(Dispatchers.Main) {
                    fetchGrid()
                }
            } else {
                // Retry once the authorization has had time to complete
                delay(1000)
                if (userService.currentUser?.isAuthorized == true && fromCover == true) {
                    favouriteServicesNetWorkImpl[addFav]
                    analyticService.post(AddFavouritesFromProjectEvent(projectId, "add", "auto"))
                    withContext(Dispatchers.Main) {
                        fetchGrid()
                    }
                }
            }

            favoritesNotificationScheduler.scheduleNotification(projectId, getTitle())
        }
    }

    /**
     * An anonymous user gets the login screen, with the request stored in addOrNot and fromCover
     * for onAuthorize to replay. Others add through addToFavourites, or remove in a coroutine that
     * refetches the grid on Main.
     */
    fun addFavourites(projectId: Int, add: Boolean, fromCoverView: Boolean) {
        if (userService.currentUser?.isAnonymous == true) {
            analyticService.post(AddFavouritesAuthEvent("project"))
            likesClicked = false
            addOrNot = add
            fromCover = fromCoverView
            show(LoginBone())
        } else {
            if (add) {
                addOrNot = add
                fromCover = fromCoverView
                addToFavourites(projectId)
            } else {
                addOrNot = add
                launch {
                    favouriteServicesNetWorkImpl.removeFavourite(projectId)
                    withContext(Dispatchers.Main) {
                        fetchGrid()
                    }
                }
                // The remove event is posted right away, without waiting for the launched request.
                analyticService.post(AddFavouritesFromProjectEvent(projectId, "remove", "click"))
            }
        }
    }

    /**
     * Returns "" when the full-info lookup fails or has no project title.
     */
    suspend fun getTitle(): String {
        return trackFullInfoRepository[ProjectKey(projectId)].getOrNull()?.project?.title
                ?: ""
    }

    /**
     * Caches every argument first so a post-login replay can reuse them. The overlay learns about
     * a subscription only as activeSubscription != null.
     */
    fun addImpressions(projectId: Int, like: ImpressionsType?, currentLike: ImpressionsType?, isTrialVisible: Boolean,
                       isPlayVisible: Boolean, height: Int, showAvod: Boolean) {
        this.like = like
        this.currentLike = currentLike
        this.isTrialVisible = isTrialVisible
        this.height = height
        this.isPlayVisible = isPlayVisible
        this.showAvod = showAvod
        scrollToTop()
        if (userService.currentUser?.isAnonymous == true) {
            show(LoginBone())
        } else {
            val impressions = ImpressionOverlayBone(projectId, like, currentLike, isTrialVisible, isPlayVisible, height, purchaseService.activeSubscription != null,
                    showAvod)
            present(impressions)
        }
    }

    /**
     * Same timing as addToFavourites: one immediate check, then one more check after one second.
     * The overlay is built on Main only if the user is authorized by then.
     */
    fun showImpressionsBone() {
        launch {
            if (userService.currentUser?.isAuthorized == true) {
                withContext(Dispatchers.Main) {
                    addImpressions(projectId, like, currentLike, isTrialVisible, isPlayVisible, height, showAvod)
                }
                return@launch
            }
            delay(1000)
            if (userService.currentUser?.isAuthorized == true) {
                withContext(Dispatchers.Main) {
                    addImpressions(projectId, like, currentLike, isTrialVisible, isPlayVisible, height, showAvod)
                }
            }
        }
    }

    /**
     * The use case decides from the track's availability whether to show the ad popup. When it
     * does, the preference flag is cleared and the track is stored, so the popup's stay action can
     * start it.
     */
    private suspend fun checkUserSession(track: Track, title: String?) {
        val trackIsAvailable = track.availability.isAvailable
        if (showAvodPopupUseCase(trackIsAvailable)) {
            preferencesRepository.setShowAvodPopup(false)
            playClicked = true
            currentTrack = track
            withContext(Dispatchers.Main) {
                openAvod(title ?: "")
            }
        } else {
            selectTrack(track)
        }
    }

    /**
     * Stops the cover player before handing the track over, so cover playback and the selected
     * track do not run together. The Firebase trace spans only this setup and handoff.
     */
    override fun selectTrack(track: Track) {
        val trace = FirebasePerformance.startTrace("ProjectBone.selectTrack()")
        stopPlayerOnCover()
        playbackController.setForceLandscape(false)
        playbackController.setRestartWatchingEnabled(true)
        playbackController.handle(track)
        trace.stop()
    }

    /**
     * Id-based variant whose orientation and restart flags are set by the caller, unlike the Track
     * overload, which fixes them to false and true.
     */
    fun selectTrack(trackId: Int, projectId: Int, forceLandscape: Boolean = false, isRestartWatchingEnabled: Boolean = true) {
        stopPlayerOnCover()
        playbackController.setForceLandscape(forceLandscape)
        playbackController.setRestartWatchingEnabled(isRestartWatchingEnabled)
        playbackController.handleItem(TrackId(trackId), projectId)
    }

    override fun errorBillingUnavailable() {
    }

    override fun purchaseCanceled() {
    }

    private fun actionWithPlayClicked() {
        Log.d("#project", "actionWithPlayClicked: ")
        // Clearing the flag before selecting makes a repeated stay action play the track only
        // once.
        if (playClicked) {
            playClicked = false
            currentTrack?.let { selectTrack(it) }
        }
    }

    /**
     * Each active description dialog is dismissed and presented again, so it is rebuilt after a
     * configuration change.
     */
    fun configChanges() {
        projectDescriptionDialogBone?.takeIf { it.isActive }?.let {
            it.goBack()
            present(it)
        }

        trackDescriptionDialogBone?.takeIf { it.isActive }?.let {
            it.goBack()
            present(it)
        }
    }

    /**
     * Tears down the playback controller and cover player before cancelling the private IO scope
     * and then the delegated scope.
     */
    override fun onOrphaned() {
        playbackController.destroy()
        stopPlayerOnCover()
        scope.cancel()
        cancel()
        super.onOrphaned()
    }

    /**
     * Does nothing when the sibling is absent or is not a ProjectFragment.
     */
    fun scrollToTop() {
        (sibling as? ProjectFragment)?.scrollToTop()
    }

    /**
     * For each SeasonsTracksLayout nested in a ComplexLayout, copies a collection widget's info
     * block height, in pixels, into the layout when the two differ. Then everything is
     * re-arranged. With several widgets, the last differing one sets the value.
     */
    fun rebuildLayout() {
        layout?.subLayouts
                ?.filterIsInstance<ComplexLayout>()
                ?.forEach { complexLayout ->
                    complexLayout.subLayouts
                            .filterIsInstance<SeasonsTracksLayout>()
                            .forEach { seasonTrackLayout ->
                                seasonTrackLayout.widgets.filterIsInstance<SeasonTrackCollectionWidget>().forEach {
                                    val currentHeight = it.infoBlockHeight
                                    if (currentHeight.getPx() != seasonTrackLayout.infoBlockHeight) {
                                        seasonTrackLayout.infoBlockHeight = currentHeight.getPx()
                                    }
                                }
                            }
                }
        layout?.arrange()
    }

    private fun openPaywall() {
        launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // The paywall is opened on Main with this bone as the host.
                subscriptionModifierInteractor.openPaywall(this@ProjectBone)
            }
        }
    }

    /**
     * Buy opens the paywall, and stay resumes the track stored by checkUserSession. Tablets get
     * AvodDialogBone and other devices get AvodBottomDialogBone.
     */
    private fun openAvod(title: String) {
        val buyAction = {
            openPaywall()
        }

        val stayAction = {
            actionWithPlayClicked()
        }

        val isTablet = context.isTablet()
        val bone: AvodPopupBone = if (isTablet) AvodDialogBone(title, stayAction, buyAction) else AvodBottomDialogBone(title, stayAction, buyAction)

        present(bone)
    }

    companion object {
        /**
         * Resolved from the global Kodein container when the companion is first initialized, so
         * EightColSizer must already be bound by then.
         */
        private val sizer: EightColSizer = Kodein.global.direct.instance()

        const val GRID_PARAMETER_OFFER_GAMIFICATION = "GRID_PARAMETER_OFFER_GAMIFICATION"

        /**
         * The placeholder sections are flattened into one list of SimpleLayout and passed to
         * ShelfBone as the initial grid. Every instance shares this single list.
         */
        private val defaultGrid: List<SimpleLayout> = listOf(
                dummyProjectCover(),
                dummyProjectDescription(),
                dummyPlaybackSection(sizer),
                dummyProjectsSection(sizer, ProjectCardsSize.small),
                dummyProjectsSection(sizer, ProjectCardsSize.small),
                dummyPlaybackSection(sizer),
                dummyProjectsSection(sizer, ProjectCardsSize.small),
                dummyDigestSection(sizer)
        ).flatten()

        /**
         * The holder is built before the bone because the constructor needs it. The provider
         * lambda reads bone lazily and is valid only after the assignment below.
         */
        operator fun invoke(projectId: Int, trackId: Int? = null, title: String? = null): ProjectBone {
            // The grid needs the bone as its project provider, so it is resolved lazily
            lateinit var bone: ProjectBone

            val holder = ProjectGridHolder(V2PartialGrid({
                fetchHolder()
            }, {
                bone
            }))

            bone = ProjectBone(projectId, trackId, title, holder)
            return bone
        }
    }
}
