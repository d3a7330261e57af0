/*
 * Shows one project as a shelf grid read from the "/project" grid resource and turns taps on its
 * items into dialogs, playback, favourites and impressions actions. The companion invoke wires a
 * grid holder whose callback returns this bone, and init registers the bone with the auth and
 * purchase services so that logins and purchase updates reach it. Taps from an anonymous user
 * first show a login screen. They store likesClicked, fromCover and the impression values so that
 * onAuthorize can resume the right action afterwards. Track changes reported by the playback
 * controller may switch projectId and refetch the grid.
 */
package ru.lorveren.moretv.modules

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesAuthEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromProjectEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.analytics.argus.RecommenderService
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.favourites.AddFavouriteHolder
import ru.lorveren.moretv.common.modules.favourites.DeleteFavouriteRequest
import ru.lorveren.moretv.common.modules.favourites.FavouriteHolder
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.FavouriteServicesNetWorkImpl
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.favouritesservice.FavouritesRepository
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseService
import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.userservice.UserService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.ProjectProvider
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.GridResource
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.modules.profile.LoginBone
import ru.lorveren.moretv.modules.player.player.vod.VodPlaybackController
import ru.lorveren.moretv.ui.DescriptionDialogBone
import ru.lorveren.moretv.ui.ImpressionOverlayBone
import ru.lorveren.moretv.ui.widgets_new.layouts.ProjectGridHolder
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyDigestSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyPlaybackSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyProjectCover
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyProjectDescription
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyProjectsSection
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectCardsSize
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.SameProjectsHorizontalList
import ru.lorveren.moretv.ui.widgets_new.models.CoverFavouritesButton
import ru.lorveren.moretv.ui.widgets_new.models.CoverImpressionsButton
import ru.lorveren.moretv.ui.widgets_new.models.CoverPlayButton
import ru.lorveren.moretv.ui.widgets_new.models.ProjectDescription
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrack

/**
 * The private constructor means instances come only from the companion invoke. Coroutines launched
 * here run in the EntityScope this class delegates to.
 */
class ProjectBone private constructor(
    projectId: Int,
    trackId: Int? = null,
    grid: GridHolder
) : ShelfBone(grid, defaultGrid, UIEdgeInsets(0.0, 0.0, 16.0, 0.0), 24), KodeinGlobalAware, AuthService.Listener,
    PurchaseService.Listener, TrackSelector, ProjectProvider,
    CoroutineScope by EntityScope() {

    companion object {

        /**
         * Resolved once from the global Kodein container when the companion is first touched, so
         * that container must already hold an EightColSizer by then.
         */
        private val sizer: EightColSizer = Kodein.global.direct.instance()

        /**
         * Placeholder layouts passed to ShelfBone as its default grid; each dummy call yields a
         * list, which flatten joins in this order.
         */
        private val defaultGrid: List<SimpleLayout> =
            listOf(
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
         * The holder is built before the bone, yet its grid callback must return the bone, hence
         * the lateinit local. The lambda reads the variable only when invoked, and invoking it
         * before the assignment below would throw UninitializedPropertyAccessException. A failed
         * read of "/project" is rethrown by getOrThrow.
         */
        operator fun invoke(projectId: Int, trackId: Int? = null): ProjectBone {
            lateinit var bone: ProjectBone
            val holder = ProjectGridHolder(
                V2PartialGrid({ GridResource.read("/project").getOrThrow() }) { bone }
            )
            bone = ProjectBone(projectId, trackId, holder)
            return bone
        }
    }

    /**
     * Changed only by changeTrack, when playback moves to a track of another project.
     */
    override var projectId: Int = projectId
        private set

    /**
     * Updated by changeTrack only while this bone is not primary.
     */
    var lastTrackId: Int? = trackId
        internal set

    override val analyticsScreenName: String = "project"

    /**
     * Reports visibility of SameProjectsHorizontalList shelves under the name "see_more".
     */
    override var shelfVisibilityAnalyticTypes: ArrayList<Pair<KClass<out LayoutWindow>, String>> =
        arrayListOf(SameProjectsHorizontalList::class to "see_more")

    private val analyticsHandler =
        AnalyticsLayoutHandler(analyticsScreenName, CompilationSource.DEFAULT, CompilationType.EMBEDDED)

    private val authService by instance<AuthService>()

    private val favouriteServicesNetWorkImpl by instance<FavouriteServicesNetWorkImpl>()

    /**
     * scrollToTop relies on the sibling built here being a ProjectFragment.
     */
    override val seed: () -> ProjectFragment = { ProjectFragment() }

    private val purchaseService by instance<PurchaseService>()

    val userService by instance<UserService>()

    /**
     * Created on first use; onOrphaned also reads it, so at the latest it is created there just to
     * be destroyed.
     */
    private val playbackController by lazy { object: VodPlaybackController(this) {
        override fun onChangeTrackSuccess(item: VodItem) {
            changeTrack(item.info.track)
        }
    } }

    private val recommenderService by instance<RecommenderService>()

    private val trackFullInfoRepository by instance<TrackFullInfoRepository>()

    val favouritesRepository by instance<FavouritesRepository>()

    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }

    /**
     * Posts the page view with projectId as a string and reports the show to the recommender, each
     * time the bone is adopted.
     */
    override fun onAdopted() {
        super.onAdopted()

        getAnalyticService().post(PageViewEvent(analyticsScreenName, projectId.toString()))
        recommenderService.projectShow(projectId)
    }

    /**
     * Example: on project 5, a track of project 7 sets projectId to 7 and refetches the grid. A
     * track of project 5 changes nothing beyond lastTrackId.
     */
    private fun changeTrack(track: Track) {
        if (!isPrimary) lastTrackId = track.id
        if (projectId == track.projectId) return
        projectId = track.projectId
        holder.fetchGrid()
    }

    private var collectionBone: Bone? = null

    override fun onBoneChanged(bone: Bone) {
        // remove collection bone on going back to the root
        if (bone == collectionBone && bone.parentBone == null)
            collectionBone = null
    }

    /**
     * The analytics event below is sent for every item, including those handed to super.
     */
    override fun onItemSelect(item: Any) {
        when (item) {
            is ProjectDescription -> {
                val dg = DescriptionDialogBone(item.project)
                dialogBone = dg
                present(dg)
            }
            is ProjectTrack -> selectTrack(with(item) { track })
            is CoverPlayButton -> selectTrack(with(item) { track })
            is CoverFavouritesButton -> addFavourites(item.projectId, item.add, item.fromCover)
            is CoverImpressionsButton ->
            {
                // Makes onAuthorize open the impressions overlay rather than add a favourite if a
                // login follows.
                likesClicked = true
                scrollToTop()
                addImpressions(item.projectId, item.like,item.currentLike,item.isTrialVisible)
            }
            else -> super.onItemSelect(item)
        }
        analyticsHandler.sendEvent(item)
    }

    private var addOrNot = false

    /**
     * Any purchase update refetches the grid, whatever the reason.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.UpdateReason) {
        fetchGrid()
    }

    /**
     * notifyChange runs after super has applied the result, so the view sees the new grid.
     */
    override fun onGridFetched(result: Any?) {
        super.onGridFetched(result)
        notifyChange()
    }

    /**
     * Read by canAdd in addToFavourites; only a favourite request that came from the cover is
     * added automatically.
     */
    private var fromCover = false

    /**
     * The next three fields are saved by addImpressions so the overlay can be reopened with the
     * same values after a login.
     */
    private var like: ImpressionsType? = null
    private var currentLike: ImpressionsType? = null

    private var isTrialVisible : Boolean = false

    private var likesClicked = false

    /**
     * Switches to Main, finds the first Finger among this bone and its parents, and pops back to
     * this bone, which closes a login screen shown above it. The action is resumed only for a
     * successful login while the coroutine is still active. Any login that did not come from an
     * impressions tap calls addToFavourites, and canAdd there decides whether anything is added.
     */
    override fun onAuthorize(isLogged: Boolean, interactive: Interactive) {
        launch(Dispatchers.Main) {
            (listOf(this@ProjectBone) + parents).filterIsInstance<Finger>().firstOrNull()?.popTo(this@ProjectBone)
            if (isLogged && isActive) {
                if (likesClicked)
                    showImpressionsBone()
                else
                    addToFavourites(projectId)
            }
        }
    }

    fun showImpressionsBone()
    {
        launch {
            // The user is checked at most twice, one second apart. If still not authorized, the
            // overlay is never shown and no error is reported.
            if (userService.currentUser?.isAuthorized() == true) {
                withContext(Dispatchers.Main) {
                    present(ImpressionOverlayBone(projectId, like,currentLike,isTrialVisible))
                }
            } else {
                // Re-check once after a second if the user isn't authorized yet
                delay(1000)
                if (userService.currentUser?.isAuthorized() == true) {
                    withContext(Dispatchers.Main) {
                        present(ImpressionOverlayBone(projectId, like,currentLike,isTrialVisible))
                    }
                }
            }
        }
    }

    suspend fun getTitle() : String
    {
        // Yields an empty string when the repository result fails or has no project or title.
        return trackFullInfoRepository.get(ProjectKey(projectId)).getOrNull()?.project?.title ?: ""
    }

    fun addToFavourites(projectId: Int) {
        // The "click" event is posted at once. The "auto" event is posted only after the request
        // is handed to the service, so a call that canAdd stops posts just the first.
        getAnalyticService().post(AddFavouritesFromProjectEvent(projectId,"add",eventSource = "click"))
        // A single project entry with platform "android".
        val data = AddFavouriteHolder(listOf(FavouriteHolder("project", projectId, "android")))

        // Both conditions must hold: an authorized user and a last favourite tap from the cover.
        fun canAdd(): Boolean {
            val userIsAuth = userService.currentUser?.isAuthorized() == true
            return userIsAuth && fromCover
        }
        launch {
            favouriteServicesNetWorkImpl.cleanup(true)
            if (!canAdd()) {
                // Re-check once after a second if the user isn't authorized yet
                delay(1000)
                if (!canAdd()) {
                    return@launch
                }
            }
            favouriteServicesNetWorkImpl.get(data)
            getAnalyticService().post(AddFavouritesFromProjectEvent(projectId,"add",eventSource = "auto"))
            withContext(Dispatchers.Main) {
                notifyChange()
            }
        }
    }

    /**
     * The values are stored first, so the overlay shown after a login gets them even when this
     * call only opens the login screen.
     */
    fun addImpressions(projectId: Int, like: ImpressionsType?,currentLike: ImpressionsType?,isTrialVisible :Boolean) {

        this.like = like
        this.currentLike = currentLike
        this.isTrialVisible = isTrialVisible

        scrollToTop()
        // A null currentUser is not anonymous here, so it goes straight to the overlay.
        if (userService.currentUser?.isAnonymous == true)
        {
            show(LoginBone())
        }
        else
        {
            present(ImpressionOverlayBone(projectId, like,currentLike, isTrialVisible))
        }


    }

    /**
     * Three cases: an anonymous user gets the login screen with the request remembered; add=true
     * adds at once; add=false deletes in the background.
     */
    fun addFavourites(projectId: Int, add: Boolean, fromCoverView: Boolean) {
        if (userService.currentUser?.isAnonymous == true) {
            getAnalyticService().post(AddFavouritesAuthEvent("project"))
            // Cleared so the following onAuthorize resumes the favourite instead of the
            // impressions overlay.
            likesClicked = false
            addOrNot = add
            fromCover = fromCoverView
            show(LoginBone())
        } else if (add) {
            addOrNot = add
            fromCover = fromCoverView
            addToFavourites(projectId)
        } else {
            addOrNot = add
            launch {
                try {
                    // notifyChange runs only when the request completes without throwing.
                    DeleteFavouriteRequest(projectId).execute()
                    withContext(Dispatchers.Main) {
                        notifyChange()
                    }
                } catch (ex: Exception) {
                    getAnalyticService().post(AddFavouritesFromProjectEvent(projectId,"remove",eventSource = "auto"))
                }
            }
            // Posted straight after the launch, without waiting for the delete request.
            getAnalyticService().post(AddFavouritesFromProjectEvent(projectId,"remove",eventSource = "click"))
        }
    }

    /**
     * The controller later calls onChangeTrackSuccess, which leads to changeTrack.
     */
    override fun selectTrack(track: Track) {
        playbackController.handle(track)
    }

    // Kept to re-present the description dialog on configuration changes.
    private var dialogBone: DescriptionDialogBone? = null

    /**
     * Refreshes the view each time this bone becomes primary again.
     */
    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        if (state is Primacy && state.value)
            notifyChange()
    }

    /**
     * Releases the playback controller when the bone leaves the tree.
     */
    override fun onOrphaned() {
        super.onOrphaned()

        playbackController.destroy()
    }

    /**
     * The stored dialog is closed and presented again as the same instance, and only while it is
     * still active. dialogBone is set when a ProjectDescription is tapped.
     */
    fun configChanges() {
        val dg = dialogBone
        if (dg != null && dg.isActive) {
            dg.goBack()
            present(dg)
        }
    }

    /**
     * Does nothing unless the sibling is a ProjectFragment.
     */
    fun scrollToTop()
    {
        (sibling as? ProjectFragment)?.scrollToTop()
    }

}
