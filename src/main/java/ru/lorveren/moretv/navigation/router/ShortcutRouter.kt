/*
 * Turns a shortcut string into navigation: route matches it against the Shortcut values, posts a
 * ShortcutEvent to the analytics service, and then moves to a tab or screen. For search and
 * favourites, checkTab picks the tab first, then that tab's active NavigationStack is popped to
 * its root on the main thread, and the root bone is asked to focus search or open favourites.
 */
package ru.lorveren.moretv.navigation.router

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Spine

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShortcutEvent
import ru.lorveren.moretv.modules.category.CategoryBone
import ru.lorveren.moretv.navigation.BottomNavigationWrist
import ru.lorveren.moretv.navigation.NavigationStack
import ru.lorveren.moretv.profile.presentation.profileScreen.ProfileBone
import ru.lorveren.moretv.profile.presentation.profileScreen.action.DeepLinkAction

class ShortcutRouter : CommonRouter(), KodeinGlobalAware {
    override var spine: Spine? = null

    private val analyticService: AnalyticService by instance()

    /**
     * Read from spine's first vertebra on every access. It is null until spine is set, or when
     * that vertebra is not a BottomNavigationWrist; then the navigation blocks after checkTab do
     * nothing.
     */
    override val wrist: BottomNavigationWrist?
        get() = (spine?.vertebrae?.firstOrNull() as? BottomNavigationWrist)

    /**
     * A string that matches no shortcutData falls through the when, so it neither navigates nor
     * posts an analytics event.
     */
    suspend fun route(shortcutData: String) {
        when (shortcutData) {
            Shortcut.SEARCH.shortcutData -> {
                routeToSearch()
            }
            Shortcut.PREMIERE.shortcutData -> {
                routeToPremiere()
            }
            Shortcut.CATALOG.shortcutData -> {
                routeToCatalog()
            }
            Shortcut.FAVOURITES.shortcutData -> {
                routeToFavourites()
            }
        }
    }

    private suspend fun routeToSearch() {
        analyticService.post(ShortcutEvent(ShortcutEvent.Companion.ShortcutEventName.SEARCH))
        checkTab(TAB.CATALOG.pos)
        (wrist?.activeBone as? NavigationStack)?.run {
            // Only the stack changes are switched to Dispatchers.Main; the analytics post and
            // checkTab run in the caller's context.
            withContext(Dispatchers.Main) {
                popToRoot()
                (rootPhalanx as? CategoryBone)?.requestFocusOnSearch()
            }
        }
    }

    private suspend fun routeToPremiere() {
        analyticService.post(ShortcutEvent(ShortcutEvent.Companion.ShortcutEventName.PREMIERE))
        routeToWidget(1, PREMIERE_TITLE)
    }

    private suspend fun routeToCatalog() {
        analyticService.post(ShortcutEvent(ShortcutEvent.Companion.ShortcutEventName.CATALOG))
        routeToCategories()
    }

    private suspend fun routeToFavourites() {
        analyticService.post(ShortcutEvent(ShortcutEvent.Companion.ShortcutEventName.FAVORITES))
        checkTab(TAB.PROFILE.pos)
        (wrist?.activeBone as? NavigationStack)?.run {
            withContext(Dispatchers.Main) {
                // The stack returns to its root before the deep link is sent. If the root is not a
                // ProfileBone, the null-safe chain drops the action silently.
                popToRoot()
                (rootPhalanx as? ProfileBone)
                    ?.profileDeepLinkHandler
                    ?.onNewDeepLink(DeepLinkAction.NavigateToFavouritesScreen)
            }
        }
    }

    companion object {
        private const val PREMIERE_TITLE = "Премьеры в подписке"
    }
}
