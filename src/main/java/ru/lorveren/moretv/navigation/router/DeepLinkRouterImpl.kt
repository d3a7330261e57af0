/*
 * Turns a deep-link Uri into navigation on a Bones spine whose root vertebra is a
 * bottom-navigation wrist holding one navigation stack per tab. route picks a branch from the Uri
 * authority and reads a numeric id from the first path segment. It loads any needed data through
 * repository and request calls, then switches to Dispatchers.Main to change tabs, pop or push
 * stacks and present screens. checkTab, openProject and dismissPresented are shared by the
 * branches. checkTab must run before the active stack is read, because that stack comes from
 * whichever tab the wrist shows.
 */
package ru.lorveren.moretv.navigation.router

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.models.ProductType
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.distributor.DistributorRequest
import ru.lorveren.moretv.common.modules.requests.LifeRequest
import ru.lorveren.moretv.common.modules.requests.SeasonRequest
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseService
import ru.lorveren.moretv.common.services.repos.FullTrackInfoKey
import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TrackKey
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectsCardsSource
import ru.lorveren.moretv.modules.ProjectBone
import ru.lorveren.moretv.modules.category.CategoryBone
import ru.lorveren.moretv.modules.category.CategoryBoneState
import ru.lorveren.moretv.modules.distributors.ui.DistributorBone
import ru.lorveren.moretv.modules.profile.ProfileBone
import ru.lorveren.moretv.modules.subscription.ui.OfferNotAvailableBone
import ru.lorveren.moretv.modules.subscription.ui.PayWallBone
import ru.lorveren.moretv.modules.support.SupportBone
import ru.lorveren.moretv.modules.support.chat.ChatBone
import ru.lorveren.moretv.modules.tv.OnAirBone
import ru.lorveren.moretv.modules.tv.TvScreenBone
import ru.lorveren.moretv.navigation.BottomNavigationWrist
import ru.lorveren.moretv.navigation.NavigationStack
import ru.lorveren.moretv.navigation.deepLinks.WristScreenSpec
import ru.lorveren.moretv.ui.MainBone
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.ui.widgets_new.CompilationBone
import ru.lorveren.moretv.ui.widgets_new.CompilationInfo

/**
 * Gets the track repository through the constructor and the purchase service from the global
 * Kodein container.
 */
class DeepLinkRouterImpl(private val fullInfoRepository: TrackFullInfoRepository) : DeepLinkRouter, KodeinGlobalAware {

    /**
     * Must be assigned before route runs; most helpers read it, and reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var spine: Spine

    private val purchaseSerice: PurchaseService by instance()

    /**
     * An unknown authority, a bad id or a failed lookup ends routing quietly. In the project,
     * track and season branches the lookup comes before checkTab, so a failure leaves the current
     * screen untouched.
     */
    override suspend fun route(to: Uri) {
        val screen = to.authority ?: return

        val path = to.pathSegments

        when (screen) {
            "main" -> {
                checkTab(0)
                // After checkTab(0) the wrist's active bone is the main tab's stack.
                val stack = getWrist()?.activeBone as? NavigationStack ?: return
                withContext(Dispatchers.Main) {
                    stack.popToRoot()
                }
            }
            "project" -> {
                // A segment such as "abc" gives null from toIntOrNull, so nothing happens.
                val id = path.firstOrNull()?.toIntOrNull() ?: return
                val track = getTrack(projectId = id) ?: return
                checkTab(0)
                openProject(track.projectId)
            }
            "track" -> {
                val id = path.firstOrNull()?.toIntOrNull() ?: return
                val track = getTrack(trackId = id) ?: return
                checkTab(0)
                // openProject returns null when the stack root is not a MainBone, and then no
                // track is selected.
                val projectBone = openProject(track.projectId) ?: return
                projectBone.selectTrack(track)
            }
            "season" -> {
                val id = path.firstOrNull()?.toIntOrNull() ?: return
                // A failed season read ends routing before any tab change.
                val sesson = SeasonRequest(id).read().getOrNull() ?: return
                checkTab(0)
                openProject(sesson.projectId)
            }
            "tvprogram" -> {
                checkTab(2)
                val stack = getWrist()?.activeBone as? NavigationStack ?: return
                // The TV tab's stack is expected to have a TvScreenBone at its root; otherwise the
                // link is ignored.
                val tab = stack.rootPhalanx as? TvScreenBone ?: return
                withContext(Dispatchers.Main) {
                    tab.setSelectedTab(1)
                }
            }
            "online" -> {
                checkTab(2)
                // The id stays nullable. Without a segment, the search below matches an event
                // whose channel or channel id is null.
                val id = path.firstOrNull()?.toIntOrNull()
                val stack = getWrist()?.activeBone as? NavigationStack ?: return
                val tab = stack.rootPhalanx as? TvScreenBone ?: return
                val event = LifeRequest().list().getOrNull()?.firstOrNull { it.channel?.id == id } ?: return
                withContext(Dispatchers.Main) {
                    tab.setSelectedTab(0)
                    // Only the first inner tab is tried, and only if its bone is an OnAirBone;
                    // otherwise the event is not handled.
                    val bone = tab.tabs.firstOrNull()?.let { it.second as? OnAirBone }
                    bone?.streamPlaybackController?.handle(event)
                }
            }
            "profile" -> {
                ProgressBone.unlock()
                checkTab(4)
            }
            "widget" -> {
                val id = path.firstOrNull()?.toIntOrNull() ?: return
                dismissPresented()

                // From tab 2 or 4 the app moves to tab 0 first; from tabs 0, 1 or 3 the
                // compilation is pushed onto the current tab's stack.
                when (getWrist()?.activeBoneIndex) {
                    2,
                    4 -> checkTab(0)
                }

                val stack = getWrist()?.activeBone as? NavigationStack ?: return

                // The collection key is built from the id, so id 7 gives "WidgetProjects/7".
                val s = ProjectsCardsSource("WidgetProjects/$id")
                withContext(Dispatchers.Main) {
                    stack.show(CompilationBone(CompilationInfo(s.collectionName, CompilationSource.DEFAULT, "main"), s))
                }
            }
            "subscription" -> {
                // The refresh runs first, so the receipt check below sees current purchase state.
                withContext(Dispatchers.IO) {
                    purchaseSerice.refresh()
                }

                withContext(Dispatchers.Main) {
                    if (purchaseSerice.activeReceipt == null) {
                        executeOfferAction()
                    } else {
                        checkTab(4)
                        openSubscriptionManagerScreen()
                    }
                }
            }

            "categories" -> {
                val urlPart = path.firstOrNull()
                checkTab(1)
                val stack = getWrist()?.activeBone as? NavigationStack ?: return
                withContext(Dispatchers.Main) {
                    stack.popToRoot()
                    val bone = stack.rootPhalanx as? CategoryBone
                    if (bone != null) {
                        bone.categoryBoneState = CategoryBoneState.PROXY
                        // "movie" maps to 1 and "tv_programme" to 2; any other value, including a
                        // missing segment, maps to 0.
                        bone.proxyBone.activeBoneIndex = when (urlPart) {
                            "movie" -> 1
                            "tv_programme" -> 2
                            else -> 0
                        }
                    }
                }
            }

            "distributor" -> {
                val distributorId = path.firstOrNull()?.toIntOrNull() ?: return
                dismissPresented()

                val stack = getWrist()?.activeBone as? NavigationStack ?: return
                // The distributor must load before the screen is pushed, but DistributorBone is
                // built from the id alone.
                val dist = DistributorRequest(distributorId).read().getOrNull() ?: return
                withContext(Dispatchers.Main) {
                    stack.show(DistributorBone(distributorId))
                }
            }
        }

    }

    /**
     * Needs a ProfileBone at the root of the active stack. SupportBone is pushed only when the
     * profile screen is on top, and only "chat" presents a ChatBone.
     */
    private fun openCocnreteSupportScreen(supportType: String?) {
        val stack = getWrist()?.activeBone as? NavigationStack ?: return
        val profileBone = stack.phalanxes[0] as? ProfileBone ?: return
        if (stack.phalanxes.last() is ProfileBone) profileBone.show(SupportBone())
        when (supportType) {
            "chat" -> profileBone.present(ChatBone())
        }
    }

    /**
     * Only the first available product is checked. An empty list or a non-offer type opens the
     * not-available dialog instead of the paywall.
     */
    private suspend fun executeOfferAction() {
        if (purchaseSerice.activeReceipt == null) {
            val activeProduct = purchaseSerice.availableProducts.firstOrNull()
            if (activeProduct?.type == ProductType.offer)
                openPaywall()
            else
                openOfferNotAvailableDialog()
        } else {
            checkTab(4)
            openSubscriptionManagerScreen()
        }
    }

    private fun openPaywall() = spine.present(PayWallBone {
        true
    })

    private fun openOfferNotAvailableDialog() = spine.present(OfferNotAvailableBone {})

    /**
     * Callers switch to tab 4 first, so the active stack is the profile stack with its ProfileBone
     * at index 0.
     */
    private fun openSubscriptionManagerScreen() {
        val stack = getWrist()?.activeBone as? NavigationStack ?: return
        val profileBone = stack.phalanxes[0] as? ProfileBone ?: return
        profileBone.navigateToSubscriptionScreen()
    }

    /**
     * Returns null when both ids are null or the repository lookup fails.
     */
    private suspend fun getTrack(projectId: Int? = null, trackId: Int? = null): Track? {
        // A track id takes precedence over a project id
        val key: FullTrackInfoKey = trackId?.let { TrackKey(trackId) } ?: projectId?.let { ProjectKey(projectId) } ?: return null
        return fullInfoRepository.get(key).getOrNull()?.track
    }

    /**
     * Positions outside 0..4 are ignored, so the wrist is only ever set to one of its five tabs.
     */
    private suspend fun checkTab(pos: Int) {
        if (pos < 0 || pos > 4) return
        val screenSpec = WristScreenSpec(pos)

        withContext(Dispatchers.Main) {
            // The comparison with false skips the assignment when the wrist or its spec is null,
            // and also when the tab is already shown.
            if (getWrist()?.screenSpec?.matches(screenSpec) == false) getWrist()?.screenSpec = screenSpec
        }
        dismissPresented()
    }

    /**
     * Pops the active stack to its root, then pushes a new ProjectBone onto the root MainBone and
     * returns it so the track branch can select a track.
     */
    private suspend fun openProject(projectId: Int): ProjectBone? = withContext(Dispatchers.Main) {
        val stack = getWrist()?.activeBone as? NavigationStack ?: return@withContext null
        stack.popToRoot()

        val main = stack.phalanxes[0] as? MainBone ?: return@withContext null

        val bone = ProjectBone(projectId)
        main.show(bone)
        bone
    }

    /**
     * The root vertebra at index 0, the wrist itself, is kept; only screens stacked above it are
     * dismissed.
     */
    private suspend fun dismissPresented() {
        withContext(Dispatchers.Main) {
            // Everything above the root vertebra is a presented screen
            spine.vertebrae.forEachIndexed { index, bone ->
                if (index != 0) bone.dismiss()
            }
        }
    }

    /**
     * Null when the spine is empty or its root is not a wrist, which makes every caller return
     * early.
     */
    private fun getWrist(): BottomNavigationWrist? {
        return spine.vertebrae.firstOrNull() as? BottomNavigationWrist
    }

}
