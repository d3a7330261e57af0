/*
 * Turns a deep-link Uri into navigation: route picks a private handler from the Uri authority, and
 * a missing or unmatched authority goes to the deep-link error screen. Most handlers parse the
 * first path segment as an Int and quietly stop when it is absent or not a number. Each handler
 * then calls checkTab or dismissPresented, takes the active NavigationStack of the
 * BottomNavigationWrist reached through spine, and shows a screen on Dispatchers.Main. Network and
 * repository lookups run in the caller's context before that switch. Until spine is set, wrist is
 * null and most handlers return without doing anything.
 */
package ru.lorveren.moretv.navigation.router

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.Season
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.requests.LifeRequest
import ru.lorveren.moretv.common.modules.requests.SeasonRequest
import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TrackKey
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.navigation.BottomNavigationWrist
import ru.lorveren.moretv.navigation.NavigationStack
import ru.lorveren.moretv.profile.presentation.profileScreen.ProfileBone
import ru.lorveren.moretv.profile.presentation.profileScreen.action.DeepLinkAction
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.tvscreen.presentation.TvScreenBone
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.navigation.router.presentPaywall as showPaywall
import ru.lorveren.moretv.navigation.router.routeToDeeplinkError as showDeeplinkError
import ru.lorveren.moretv.navigation.router.routeToDigest as showDigest
import ru.lorveren.moretv.navigation.router.routeToDistributor as showDistributor
import ru.lorveren.moretv.navigation.router.routeToMain as showMain
import ru.lorveren.moretv.navigation.router.routeToOnline as onlineListener
import ru.lorveren.moretv.navigation.router.routeToPerson as showPerson
import ru.lorveren.moretv.navigation.router.routeToProfile as showProfile
import ru.lorveren.moretv.navigation.router.routeToTvProgram as tvProgramListener

/**
 * Router for deep links whose CoroutineScope is an EntityScope on Dispatchers.IO; the only launch
 * into that scope is in openPaywall. The track repository comes in through the constructor, while
 * the services come from the global Kodein container.
 */
class DeepLinkRouter(
    private val fullInfoRepository: TrackFullInfoRepository
) : CommonRouter(),
    KodeinGlobalAware,
    KoinComponent,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * Resolved lazily by Kodein on first access; it is read only by the subscription and offer
     * branches.
     */
    private val purchaseService: PurchaseService by instance()
    internal val analyticService: AnalyticService by instance()

    /**
     * Must be assigned before route is called, because wrist and every stack lookup start from it.
     */
    override var spine: Spine? = null
    override val wrist: BottomNavigationWrist?
        get() {
            // Recomputed on each read from the first vertebra, so it follows any later change to
            // spine; any other bone type gives null.
            return spine?.vertebrae?.firstOrNull() as? BottomNavigationWrist
        }

    /**
     * Only the widget and digest handlers receive title. For a path of "/42/extra", pathSegments
     * is ["42", "extra"], and handlers read only the "42".
     */
    suspend fun route(to: Uri, title: String? = null) {
        val authority = to.authority ?: run {
            routeToDeeplinkError()
            return
        }

        val pathSegments = to.pathSegments

        when (authority) {
            Authority.MAIN.authority -> routeToMain()
            Authority.CATEGORIES.authority -> routeToCategories(pathSegments.firstOrNull())
            Authority.TV_PROGRAM.authority -> routeToTvProgram()
            Authority.PROJECT.authority -> routeToProject(pathSegments)
            Authority.TRACK.authority -> routeToTrack(pathSegments)
            Authority.ONLINE.authority -> routeToOnline(pathSegments)
            Authority.DISTRIBUTOR.authority -> routeToDistributor(pathSegments)
            Authority.SEASON.authority -> routeToSeason(pathSegments)
            Authority.WIDGET.authority -> routeToWidget(pathSegments, title)
            Authority.DIGEST.authority -> routeToDigest(pathSegments, title)
            Authority.SUBSCRIPTION.authority -> routeToSubscription()
            Authority.PROFILE.authority -> routeToProfile(to)
            Authority.PERSON.authority -> routeToPerson(pathSegments)
            else -> routeToDeeplinkError()
        }
    }

    /**
     * checkTab runs before activeBone is read, so the stack used is the one that is active after
     * that call.
     */
    private suspend fun routeToDeeplinkError() {
        checkTab(TAB.MAIN.pos)
        val stack = wrist?.activeBone as? NavigationStack ?: return
        withContext(Dispatchers.Main) {
            showDeeplinkError(stack)
        }
    }

    private suspend fun routeToMain() {
        checkTab(TAB.MAIN.pos)
        val stack = wrist?.activeBone as? NavigationStack ?: return
        withContext(Dispatchers.Main) {
            showMain(stack)
        }
    }

    /**
     * Works only when the active stack's root is a TvScreenBone; the listener is invoked without
     * switching to Main.
     */
    private suspend fun routeToTvProgram() {
        checkTab(TAB.TV.pos)
        val stack = wrist?.activeBone as? NavigationStack ?: return
        val tvProgram = stack.rootPhalanx as? TvScreenBone ?: return
        tvProgram.listeners.invoke(tvProgramListener())
    }

    /**
     * The unlock happens before the id is parsed, so it also happens for a malformed id; unlike
     * the track and season handlers, this one calls no checkTab.
     */
    private suspend fun routeToProject(pathSegments: List<String>) {
        ProgressBone.unlock()
        val projectId = pathSegments.getOrNull(0)?.toIntOrNull() ?: return
        openProject(projectId)
    }

    /**
     * The track is fetched before checkTab, so a bad id or a failed lookup leaves the current tab
     * unchanged.
     */
    private suspend fun routeToTrack(pathSegments: List<String>) {
        val trackId = pathSegments.getOrNull(0)?.toIntOrNull() ?: return
        val track = getTrack(trackId = trackId) ?: return
        checkTab(TAB.MAIN.pos)
        openProject(track)
    }

    /**
     * checkTab runs first, so the TV tab is already selected even when the live list fails or no
     * event matches the channel.
     */
    private suspend fun routeToOnline(pathSegments: List<String>) {
        checkTab(TAB.TV.pos)
        val channelId = pathSegments.firstOrNull()?.toIntOrNull()
        val stack = wrist?.activeBone as? NavigationStack ?: return
        val tvProgram = stack.rootPhalanx as? TvScreenBone ?: return
        val liveLogic = LifeRequest()
        val events = liveLogic.list().getOrNull()
        val event = events?.find { it.channel?.id == channelId } ?: return
        tvProgram.listeners.invoke(onlineListener(event))
    }

    /**
     * No tab switch happens here; the distributor screen opens on whichever stack is active once
     * presented content is dismissed.
     */
    private suspend fun routeToDistributor(pathSegments: List<String>) {
        val providerId = pathSegments.getOrNull(0)?.toIntOrNull() ?: return
        dismissPresented()
        val stack = wrist?.activeBone as? NavigationStack ?: return
        withContext(Dispatchers.Main) { showDistributor(stack, providerId) }
    }

    /**
     * A failed SeasonRequest read becomes null and ends routing before any tab change.
     */
    private suspend fun routeToSeason(pathSegments: List<String>) {
        val seasonId = pathSegments.getOrNull(0)?.toIntOrNull() ?: return
        val seasonRequest = SeasonRequest(seasonId)
        val season = seasonRequest.read().getOrNull() ?: return
        checkTab(TAB.MAIN.pos)
        openProject(season)
    }

    private suspend fun routeToWidget(pathSegments: List<String>, title: String?) {
        val widgetId = pathSegments.getOrNull(0)?.toIntOrNull() ?: return
        routeToWidget(widgetId, title)
    }

    private suspend fun routeToDigest(pathSegments: List<String>, title: String?) {
        val digestId = pathSegments.getOrNull(0)?.toIntOrNull() ?: return
        dismissPresented()
        val stack = wrist?.activeBone as? NavigationStack ?: return
        withContext(Dispatchers.Main) { showDigest(stack, digestId, title) }
    }

    /**
     * Everything below runs on Main, including executeOfferAction and
     * openSubscriptionManagerScreen. With no active subscription, the paywall is opened only when
     * the buyable product is of type offer; otherwise only the profile tab is selected.
     */
    private suspend fun routeToSubscription() {
        withContext(Dispatchers.Main) {
            if (purchaseService.activeSubscription == null) {
                executeOfferAction()
            } else {
                checkTab(TAB.PROFILE.pos)
                openSubscriptionManagerScreen()
            }
        }
    }

    private suspend fun routeToProfile(uri: Uri) {
        ProgressBone.unlock()
        withContext(Dispatchers.Main) { showProfile(uri) }
    }

    private suspend fun routeToPerson(pathSegments: List<String>) {
        withContext(Dispatchers.Main) { showPerson(pathSegments) }
    }

    private suspend fun executeOfferAction() {
        if (purchaseService.activeSubscription == null) {
            val offerProduct = purchaseService.availableForBuyProduct
            if (offerProduct?.type == ProductType.offer) {
                openPaywall()
            } else {
                checkTab(TAB.PROFILE.pos)
            }
        } else {
            checkTab(TAB.PROFILE.pos)
            openSubscriptionManagerScreen()
        }
    }

    /**
     * Starts a separate coroutine in this router's IO scope, so the caller returns before the
     * paywall is shown.
     */
    private fun openPaywall() {
        launch {
            withContext(Dispatchers.Main) {
                showPaywall()
            }
        }
    }

    /**
     * Expects the profile screen as the first phalanx of the active stack, so
     * checkTab(TAB.PROFILE.pos) has to run first, as it does in both callers.
     */
    private suspend fun openSubscriptionManagerScreen() {
        val stack = wrist?.activeBone as? NavigationStack ?: return
        val profileScreen = stack.phalanxes[0] as? ProfileBone ?: return
        profileScreen.profileDeepLinkHandler.onNewDeepLink(DeepLinkAction.NavigateToSubscriptionScreen)
    }

    /**
     * Unlike openSubscriptionManagerScreen, this has no caller in this class that selects the
     * profile tab, so the caller must make the profile stack active first.
     */
    internal suspend fun openFaqScreen() {
        val stack = wrist?.activeBone as? NavigationStack ?: return
        val profileScreen = stack.phalanxes[0] as? ProfileBone ?: return
        profileScreen.profileDeepLinkHandler.onNewDeepLink(DeepLinkAction.NavigateToFaqScreen)
    }

    /**
     * trackId takes precedence over projectId, and with both null no lookup is made. A failed
     * repository result also yields null.
     */
    private suspend fun getTrack(projectId: Int? = null, trackId: Int? = null): Track? {
        val keyTrack = when {
            trackId != null -> TrackKey(trackId)
            projectId != null -> ProjectKey(projectId)
            else -> return null
        }

        return fullInfoRepository.get(keyTrack).getOrNull()?.track
    }

    /**
     * Takes a Season despite the parameter name. Its projectId and title feed ProjectBone (its id
     * is a season's, not the track id ProjectBone plays).
     */
    private suspend fun openProject(track: Season) {
        // return@withContext leaves only the Main block when no stack is found. popToRoot runs
        // before show, so the project opens directly above the root.
        withContext(Dispatchers.Main) {
            val stack = wrist?.activeBone as? NavigationStack ?: return@withContext
            stack.popToRoot()
            stack.phalanxes[0].show(ProjectBone(track.projectId, title = track.title))
        }
    }

    /**
     * Here the parameter named season is a Track; its id goes to ProjectBone as the second
     * argument, along with projectId and title.
     */
    private suspend fun openProject(season: Track) {
        withContext(Dispatchers.Main) {
            val stack = wrist?.activeBone as? NavigationStack ?: return@withContext
            stack.popToRoot()
            stack.phalanxes[0].show(ProjectBone(season.projectId, season.id, season.title))
        }
    }

    /**
     * Used by the project authority: only the numeric id is known, so no track or title is passed
     * on.
     */
    private suspend fun openProject(projectId: Int) {
        withContext(Dispatchers.Main) {
            val stack = wrist?.activeBone as? NavigationStack ?: return@withContext
            stack.popToRoot()
            stack.phalanxes[0].show(ProjectBone(projectId))
        }
    }
}
