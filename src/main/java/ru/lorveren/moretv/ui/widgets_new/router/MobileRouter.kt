/*
 * Routes a tapped widget item to a screen, choosing the destination from the item's runtime type.
 * Most branches push a new Bone from the originating Bone with show, on the calling thread. Deep
 * links are handed to a deep-link router inside coroutines. A playback item first needs a track
 * lookup in the background, and the result is switched back to the main thread before the project
 * screen opens. Schedule events go to the origin's stream playback controller instead of opening a
 * screen.
 */
package ru.lorveren.moretv.ui.widgets_new.router

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.AnalyticsScreenNameProvider
import ru.lorveren.moretv.common.models.AllCast
import ru.lorveren.moretv.common.models.AllProjects
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.models.Episodes
import ru.lorveren.moretv.common.models.PageLinkCard
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.ProjectCardWithPosition
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectsCardsSource
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.modules.compilation.NewProjectsCompilationBone
import ru.lorveren.moretv.modules.compilation.models.ProjectsDataType
import ru.lorveren.moretv.modules.distributors.ui.DistributorBone
import ru.lorveren.moretv.modules.search.person.SearchResultAllPersonsBone
import ru.lorveren.moretv.modules.tv.WithStreamPlaybackController
import ru.lorveren.moretv.navigation.router.DeepLinkRouter
import ru.lorveren.moretv.person.presentation.personScreen.PersonBone
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone
import ru.lorveren.moretv.ui.widgets_new.models.PlaybackItemWithPosition
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrack
import ru.lorveren.moretv.ui.widgets_new.models.SliderWithPosition

/**
 * The Router is also a coroutine scope backed by EntityScope, which the PageLinkCard branch
 * launches into. Its services are resolved from the global Kodein container.
 */
class MobileRouter : Router(), CoroutineScope by EntityScope(), KodeinGlobalAware {

    /**
     * Resolved lazily by type from the global container on first access, so a missing binding
     * fails at first use rather than at construction.
     */
    private val deepLinkRouter: DeepLinkRouter by instance()
    private val tracksRepository: TracksRepository by instance()
    private val channelsRepository: ChannelsRepository by instance()
    private val analyticService: AnalyticService by instance()

    /**
     * The when statement has no else branch, so an item of an unlisted type does nothing. Branches
     * are tested in order, and only the first matching one runs.
     */
    override fun navigateToItem(item: Any, from: Bone) {

        (from as? AnalyticsScreenNameProvider)?.analyticsScreenName

        Log.d("#test", "navigateToItem: $item")

        when (item) {
            is DigestCard -> {
                // A non-empty mobile deep link takes precedence over the digest's own compilation
                // screen. The digest title is forwarded so the routed screen can use it.
                if (!item.deeplinkMobile.isNullOrEmpty()) {
                    // This coroutine is not bound to the router's scope and runs on
                    // Dispatchers.Default, since no dispatcher is given.
                    GlobalScope.launch {
                        deepLinkRouter.route(
                            Uri.parse(item.deeplinkMobile),
                            title = item.title
                        )
                    }
                } else {
                    // With no deep link, the compilation screen is opened for the digest id as a
                    // digest-projects list.
                    from.show(
                        NewProjectsCompilationBone(
                            item.id,
                            ProjectsDataType.DigestProjects,
                            item.title
                        )
                    )
                }
            }
            is ProjectsCardsSource -> {
                // No id is passed because the cards already loaded in the source are handed over.
                // Nulls are dropped, so [a, null, b] becomes [a, b].
                from.show(
                    NewProjectsCompilationBone(
                        null,
                        ProjectsDataType.SameProjects,
                        item.collectionName,
                        item.data.filterNotNull()
                    )
                )
            }
            is Episodes -> {
                throw Exception("Не хватает навигации")
            }
            is DistributorWidgetItem -> {
                from.show(DistributorBone(item.id))
            }
            is ProjectCard -> {
                from.show(ProjectBone(item.id, title = item.title))
            }
            is ProjectCardWithPosition -> {
                from.show(ProjectBone(item.projectCard.id, title = item.projectCard.title))
            }
            is SliderWithPosition -> {
                // position must be a valid index into slides. A slide whose project or project id
                // is null opens nothing.
                val projectId = item.slider.slides[item.position].project?.id
                if (projectId != null) {
                    from.show(ProjectBone(projectId))
                }
            }
            is PlaybackItemWithPosition -> {
                GlobalScope.launch {
                    // The track is looked up by the playback item's track id. A failed or null
                    // lookup ends here silently, with no screen shown.
                    tracksRepository.get(item.playbackItem.track.id)
                        .getOrNull()
                        ?.let {
                            // The lookup runs off the main thread, so navigation is switched to
                            // Main before touching the UI.
                            withContext(Dispatchers.Main) {
                                from.show(
                                    ProjectBone(
                                        it.projectId,
                                        it.id,
                                        it.title
                                    )
                                )
                            }

                        }
                }
            }
            is ProjectTrack -> {
                // A ProjectTrack already carries its project id, so it needs no repository lookup,
                // unlike a playback item.
                from.show(ProjectBone(item.track.projectId, item.track.id, item.projectTitle))
            }
            is ScheduleEvent -> {
                (from as? WithStreamPlaybackController)
                    ?.streamPlaybackController
                    ?.handle(item)
            }
            is PersonBase -> {
                from.show(PersonBone(item.personId()))
            }

            is AllCast -> {
                from.show(SearchResultAllPersonsBone())
            }
            is AllProjects -> {
                from.show(
                    NewProjectsCompilationBone(
                        item.widgetId,
                        ProjectsDataType.SameProjects
                    )
                )
            }
            is PageLinkCard -> {
                // A null, empty or whitespace-only link returns early, so nothing happens.
                if (item.externalPageDeeplink.isNullOrBlank())
                    return

                // Unlike the digest branch, this route runs in the router's own EntityScope on the
                // IO dispatcher.
                launch(Dispatchers.IO) {
                    deepLinkRouter.route(Uri.parse(item.externalPageDeeplink))
                }
            }
        }
    }

}
