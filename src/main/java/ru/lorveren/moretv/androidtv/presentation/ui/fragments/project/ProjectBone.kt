/*
 * A project page screen: the constructor takes a grid holder whose loader reads the project back
 * from this bone, and the layout starts from the companion's default grid. Selected items are
 * routed by type in onItemSelect. A track first passes a subscription-hold check and an ad-popup
 * check before it reaches the lazily built VodPlaybackController. Likes and favourites send
 * anonymous users to registration, and the chosen values are kept in fields for later use. Auth
 * and purchase listeners are registered in init, and onOrphaned destroys the controller and
 * cancels the scope's coroutines.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.androidtv.player.player.playbackController.VodPlaybackController
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.TvDescriptionBone
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectCardsSize
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.SameProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.WatchedAlongWithProjectHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies.dummyProjectCover
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies.dummyProjectDescription
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies.dummyProjectsSection
import ru.lorveren.moretv.androidtv.widgets.widgets.projectDescriptionWidget.TvDescription
import ru.lorveren.moretv.androidtv.widgets.widgets.seasonTrackCollectionWidget.SeasonTrackCollectionWidget
import ru.lorveren.moretv.avod.common.useCases.ShowAvodPopupUseCase
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromProjectEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.WatchedAlongWithProjectClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.impressions.ImpressionsScreenClickEvent
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.ShortCast
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.models.WatchedAlongWithProjectu421ard
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.requests.AddFavouriteHolder
import ru.lorveren.moretv.common.modules.requests.FavouriteHolder
import ru.lorveren.moretv.common.services.FavouriteServicesNetWorkImpl
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TrackKey
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.favorites.CoverFavouritesButton
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.ProjectProvider
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalyticsImpl
import ru.lorveren.moretv.common.widgets_new.layouts.core.widgets
import ru.lorveren.moretv.common.widgets_new.likes.CoverImpressionsButton
import ru.lorveren.moretv.common.widgets_new.play.CoverPlayButton
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.core_base.plusAssign
import ru.lorveren.moretv.im_lucky.analytics.LuckyWidgetScreenClickEvent
import ru.lorveren.moretv.im_lucky_tv.presentation.LuckyTvBone
import ru.lorveren.moretv.im_lucky_tv.presentation.widget.LuckyWidgetItem
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.register_login.analytics.ShowAuthFromFavoriteEvent
import ru.lorveren.moretv.register_login.analytics.ShowAuthFromLikeEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowBone
import ru.lorveren.moretv.user_api.User
import ru.lorveren.moretv.user_api.UserService

/**
 * The primary constructor needs a ready GridHolder, so callers usually go through the companion
 * invoke, which builds one that points back to this instance.
 */
class ProjectBone(
    projectId: Int,
    projectHolder: GridHolder,
    title: String? = null,
    trackId: Int? = null,
    isVisibleSearchAgainButton: Boolean = false
) : ShelfBone(projectHolder, defaultGrid, UIEdgeInsets.ZERO, 0, true),
    ProjectProvider, TrackSelector, KodeinGlobalAware, AuthService.Listener, PurchaseService.Listener,
    KoinComponent
{



    // Kodein `instance()` and Koin `inject()` resolve on first access. The auth and purchase
    // services are first touched in init, when the listeners are registered.
    private val authService: AuthService by instance()
    private val purchaseService: PurchaseService by instance()
    internal val userService: UserService by instance()
    private val preferencesRepository: PreferencesStorageRepository by instance()
    private val favouriteServicesNetWorkImpl: FavouriteServicesNetWorkImpl by instance()
    private val projectsRepository: ProjectsRepository by instance()
        private val trackFullInfoRepository: TrackFullInfoRepository by instance()
    private val showAvodPopupUseCase: ShowAvodPopupUseCase by inject()
    // The SupervisorJob keeps a failed child from cancelling its siblings. onOrphaned cancels only
    // this scope's children, so GlobalScope launches elsewhere in the class keep running.
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Both are set together when the ad popup is shown instead of playback, and purchasesUpdated
    // uses them once to replay that track.
    private var playClicked = false
    private var currentTrack: Track? = null

    /*Поля аналитики*/
    override val analyticsScreenName: String = "project"
    // Set from the constructor id only; onChangeTrack does not change it.
    override var eventValueForShowVisibilityEvent: String? = projectId.toString()
    // addOrNot and fromCover keep the last favourite request, including across the registration
    // flow. addToFavourites reads fromCover when its coroutine runs, not when it is launched.
    private var addOrNot: Boolean = false
    private var fromCover: Boolean = false
    // Changes only through onChangeTrack, when playback moves to a track of another project.
    override var projectId: Int = projectId
        private set
    internal var pressedLike: ImpressionsType? = null
    // A like press sets it to true and an anonymous favourite press sets it to false, so it
    // records which of the two last opened registration.
    internal var likesClicked = false
    internal var currentLike: ImpressionsType? = null

    override fun selectTrack(track: Track) {
        // The trace covers only the handoff to the controller; that call creates the controller if
        // it does not yet exist.
        val trace =  FirebasePerformance.startTrace("ProjectBone.selectTrack()")
        vodPlaybackController.handle(track)
        trace.stop()
    }

    fun updateSeasonTrackCollectionWidget() {
        // Takes the first SeasonTrackCollectionWidget in the current layout. It does nothing when
        // there is no layout, no such widget, or the widget is not an AbstractWidget.
        val widget = layout?.widgets()?.firstOrNull {
            it is SeasonTrackCollectionWidget
        } as? AbstractWidget<*>
        widget?.dataSource?.reset()

    }



    // Follows projectId, so it reflects any later onChangeTrack.
    override val contentId: Int
        get() = projectId

    override val seed: () -> TvProjectFragment = { TvProjectFragment() }

    // Built on first use. If no track was ever selected, the destroy call in onOrphaned creates it
    // just to destroy it.
    private val vodPlaybackController by lazy {
        VodPlaybackController(
            context = this,
            selectTrack = ChangeTrackHandler(this),
            isVisibleSearchAgainButton = isVisibleSearchAgainButton,
            searchAgainCallback = SearchAgainHandler(this)
        )
    }

    // Pairs a layout window class with the name used in shelf visibility analytics.
    override var shelfVisibilityAnalyticTypes: ArrayList<Pair<KClass<out LayoutWindow>, String>> = arrayListOf(
        SameProjectsHorizontalList::class to "see_more",
        WatchedAlongWithProjectHorizontalList::class to "along_with_project")

    companion object {
        // The dummy sections are flattened into one list and given to ShelfBone as the starting
        // grid for every instance.
        val defaultGrid = listOf(
                dummyProjectCover(),
                dummyProjectDescription(),
                dummyProjectsSection(ProjectCardsSize.normal),
                dummyProjectsSection(ProjectCardsSize.normal)
        ).flatten()

        // Each bone gets its own ProjectBoneHolderLoader and a V2PartialGrid whose provider lambda
        // returns this bone.
        operator fun invoke(projectId: Int, title: String? = null, trackId: Int? = null, isVisibleSearchAgainButton: Boolean = false): ProjectBone {

            // lateinit lets the lambda capture the bone before it exists. Calling the lambda
            // before the assignment at the end of invoke would throw.
            lateinit var projectBone: ProjectBone
            val holder = GridHolder(
                V2PartialGrid(ProjectBoneHolderLoader()::invoke, {
                    projectBone
                }),
                    ProjectsScrollListenerAnalyticsImpl("project")
            )

            projectBone =  ProjectBone(projectId, holder, title, trackId, isVisibleSearchAgainButton)
            return projectBone
        }
    }

    // Holds the caller-supplied title and is passed along when a plain Track is selected. It may
    // be null; checkUserSession then looks the title up in the repository.
    private var title:String? = title
    private var isVisibleSearchAgain: Boolean? = null

    // Copies the constructor flag before anything reads it; onOrphaned later clears it.
    init {
        if (isVisibleSearchAgain == null) {
            isVisibleSearchAgain = isVisibleSearchAgainButton
        }
        authService.listeners += this
        purchaseService.listeners += this
        // Runs only when search-again mode is on and a trackId was given. The track is fetched by
        // id and played, and a failed or empty lookup is ignored. selectTrack is then called from
        // the IO dispatcher.
        scope.launch(Dispatchers.IO) {
            if (isVisibleSearchAgain != true || trackId == null) {
                return@launch
            }
            trackFullInfoRepository.get(TrackKey(trackId)).getOrNull()?.track?.let { track ->
                selectTrack(track)
            }
        }
    }

    override fun onAdopted() {
        super.onAdopted()
        // Logs a page view with the project id current at adoption time.
        analyticService.post(PageViewEvent(analyticsScreenName, projectId.toString()))
    }

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        // The auth callback may come from any thread, so the handler is moved to the main
        // dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            ProjectBoneOnAuthorize(isLogged, this@ProjectBone)()
        }
    }

    // Playback moved to another project's track, for example from project 5 to project 7.
    // projectId becomes 7 and the grid is fetched again. The same id returns early, so a track
    // change within one project does not reload anything.
    internal fun onChangeTrack(item: VodItem) {
        val id = item.info.project.id
        if(projectId == id) return
        projectId = id
        holder.fetchGrid()
    }

    // Opens the lucky screen without a project id, unlike the lucky widget item, which passes the
    // current one.
    internal fun searchAgain() {
        this.show(LuckyTvBone())
    }

    // The reason is ignored. The pending track is replayed only once, because the flag is cleared
    // before selectTrack runs.
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        if(playClicked) {
            playClicked = false
            currentTrack?.let { selectTrack(it) }
        }
    }

    override fun onItemSelect(item: Any) {
        // Selections that arrive while this bone is not primary are dropped.
        if (!isPrimary) {
            // we are not primary bone
            return
        }
        when (item) {
            is Track -> {
                // A plain track uses this bone's title; a cover play button carries its own
                // project title.
                checkUserSession(item, title)
            }
            is CoverPlayButton -> {
                checkUserSession(item.track, item.projectTitle)
            }
            is CoverFavouritesButton -> {
                addFavourites(item.projectId, item.add, item.fromCover)
            }
            is TvDescription -> {
                val descriptionBone = TvDescriptionBone(item)
                show(descriptionBone)
            }
            is CoverImpressionsButton -> {
                likesClicked = true
                onLikeClicked(item.currentLike, item.pressedLike)
            }
            is ShortCast -> {
                // A null person name is sent as an empty string.
                analyticService.post(PersonEvent(item.name ?: "", projectId))
                show(ProjectCastBone(item.personId))
            }
            is WatchedAlongWithProjectu421ard -> {
                analyticService.post(WatchedAlongWithProjectClickEvent(projectId, null))
                // There is no GridHolder argument, so this resolves to the companion invoke.
                show(ProjectBone(item.projectId, item.title))
            }
            is LuckyWidgetItem ->{
                analyticService.post(LuckyWidgetScreenClickEvent(analyticsScreenName))
                // Passes the current project id, which may differ from the constructor id after
                // onChangeTrack.
                show(LuckyTvBone(projectId))
            }
            else -> {
                super.onItemSelect(item)
            }
        }
    }

    // The values are stored first so they are still available after registration. A null user is
    // not anonymous and goes straight to addLike.
    private fun onLikeClicked(currentLike: ImpressionsType?, pressedLike: ImpressionsType?) {
        this.currentLike = currentLike
        this.pressedLike = pressedLike

        val user = userService.currentUser
        if(user?.isAnonymous == true) {
            analyticService.post(ShowAuthFromLikeEvent("project"))
            show(RegisterFlowBone())
        } else {
            addLike(currentLike, pressedLike)
        }
    }

    // The current user is read at call time and passed to the coroutine wrapped in a Ref. The
    // local holder shadows the parameter name, which is used only for its text.
    private fun sendLike(impressionType: ImpressionsType) {
        val user = userService.currentUser
        val impressionType = AddImpressionsHolder(
            listOf(
                ImpressionsHolder(
                    type = "project",
                    externalId = projectId,
                    impression = impressionType.text
                )
            )
        )
        GlobalScope.launch {
            sendLikeCoroutine(user = Ref.ObjectRef<User?>().apply { element = user }, data = impressionType)
        }
    }

    // Any press other than like counts as dislike. Pressing the current reaction again sends
    // reset: like on like, or dislike on dislike, posting unlike or undislike. Otherwise the
    // pressed reaction is sent. For example, a current like with a dislike press sends dislike,
    // and a reset or null current with a like press sends like.
    internal fun addLike(currentLike:ImpressionsType?, pressedLike:ImpressionsType?) {
        run {
            when(currentLike) {
                ImpressionsType.reset -> {
                    if (pressedLike == ImpressionsType.like) {
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.like.text))
                        sendLike(ImpressionsType.like)
                    } else {
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.dislike.text))
                        sendLike(ImpressionsType.dislike)
                    }
                }
                ImpressionsType.like -> {
                    if (pressedLike == ImpressionsType.like) {
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.unlike.text))
                        sendLike(ImpressionsType.reset)
                    } else {
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.dislike.text))
                        sendLike(ImpressionsType.dislike)

                    }
                }

                ImpressionsType.dislike -> {
                    if (pressedLike == ImpressionsType.like) {
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.like.text))
                        sendLike(ImpressionsType.like)
                    } else {
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.undislike.text))
                        sendLike(ImpressionsType.reset)
                    }
                }

                else -> {
                    if (pressedLike == ImpressionsType.like) {
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.like.text))
                        sendLike(ImpressionsType.like)
                    } else {
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.dislike.text))
                        sendLike(ImpressionsType.dislike)
                    }
                }

            }
        }
    }






    // A null user counts as not anonymous. Removal is launched without waiting for a result, and
    // its analytics event is posted right away.
    private fun addFavourites(projectId: Int, add: Boolean, fromCover: Boolean) {
        val user = userService.currentUser

        if(user?.isAnonymous == true) {
            likesClicked = false
            addOrNot = add
            this.fromCover = fromCover
            analyticService.post(ShowAuthFromFavoriteEvent("project"))
            show(RegisterFlowBone())
        } else {

            if (add) {
                addOrNot = add
                this.fromCover = fromCover
                addToFavourites(projectId)
            } else {
                addOrNot = add
                GlobalScope.launch {
                    ProjectBoneRemoveFavourite(projectId, this@ProjectBone)()
                }
                analyticService.post(AddFavouritesFromProjectEvent(projectId, "remove", "click"))
            }
        }
    }

    // The click event is posted at once, but the request is sent only for an authorized user when
    // fromCover is true. If that check fails, the coroutine waits one second and checks once more.
    // If both checks fail, nothing is sent. Each branch posts the "auto" event and notifies
    // through its own helper on the main thread.
    internal fun addToFavourites(projectId: Int) {

        analyticService.post(AddFavouritesFromProjectEvent(projectId, "add", "click"))

        val data = AddFavouriteHolder(
            listOf(
                FavouriteHolder(
                    type = "project",
                    externalId = projectId
                )
            )
        )



        GlobalScope.launch {
            // The favourites service is cleaned up before either check, even when no request
            // follows.
            favouriteServicesNetWorkImpl.cleanup(true)
            val user = userService.currentUser
            if (user != null && user.isAuthorized() && fromCover) {
                favouriteServicesNetWorkImpl.get(data)
                analyticService.post(AddFavouritesFromProjectEvent(projectId, "add", "auto"))
                withContext(Dispatchers.Main) {
                    ProjectBoneAddToFavouritesNotifyOne(this@ProjectBone)()
                }
            } else {
                delay(1000)
                val user = userService.currentUser
                if (user != null && user.isAuthorized() && fromCover) {
                    favouriteServicesNetWorkImpl.get(data)
                    analyticService.post(AddFavouritesFromProjectEvent(projectId, "add", "auto"))
                    withContext(Dispatchers.Main) {
                        ProjectBoneAddToFavouritesNotifyTwo(this@ProjectBone)()
                    }
                }
            }
        }
    }


    // A track is available when its availability flag is set. The subscription offer applies only
    // to an available NORMAL track.
    private fun checkUserSession(track: Track, title: String?) {
        scope.launch(Dispatchers.IO) {
            val subscription = purchaseService.activeSubscription
            val availability = track.availability.isAvailable
            val showSubscribeOffer = track.viewType == TrackType.NORMAL && availability
            // An active subscription on hold blocks only unavailable tracks, and shows the hold
            // screen instead of asking about the popup.
            if (subscription != null && subscription.isHold && !availability) {
                withContext(Dispatchers.Main) {
                    ProjectBonePresentSubscriptionHold(this@ProjectBone)()
                }
                return@launch
            }
            // A false result plays the track directly. A true result switches the popup off for
            // later, resolves a missing title from the repository, and remembers the track so a
            // purchase update can replay it. These fields are written from the IO dispatcher.
            val result = showAvodPopupUseCase(showSubscribeOffer)
            if (result.not()) {
                withContext(Dispatchers.Main) {
                    ProjectBoneSelectTrack(this@ProjectBone, track)()
                }
            } else {
                preferencesRepository.setShowAvodPopup(false)
                val t = title ?: projectsRepository.get(projectId).getOrNull()?.title
                playClicked = true
                currentTrack = track
                withContext(Dispatchers.Main) {
                    ProjectBoneShowAvod(t, bone = this@ProjectBone, track = track)()
                }
            }
        }
    }

    // Like purchaseCanceled and purchasesActualized, this purchase callback takes no action here.
    override fun errorBillingUnavailable() {
    }

    override fun onOrphaned() {
        super.onOrphaned()
        // The controller is destroyed before the scope's coroutines are cancelled.
        vodPlaybackController.destroy()
        scope.coroutineContext.cancelChildren()
        // In search-again mode the flag is cleared before goBack, so the extra back navigation
        // happens only once.
        if (isVisibleSearchAgain == true) {
            isVisibleSearchAgain = false
            goBack()
        }
    }

    override fun purchaseCanceled() {
    }

    override fun purchasesActualized() {
    }
}
