/*
 * Turns an ordered widget list into layout widget prototypes for a Grid, taking the list from the
 * supplied fetch function or from the last list it kept. load fetches with the given parameters,
 * while recalculate reuses the list saved by the previous enrich call, so before any load it
 * yields an empty grid. Before mapping, enrich inserts a top spacer and a shelf widget according
 * to state set by showNotificationView and showWinkShelf, so those setters take effect only on the
 * next load or recalculate. Project-bound widgets read the project id from the context lambda and
 * query repositories from the global Kodein container, and a widget whose data can't be found is
 * left out.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.normalizedTitle
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV1Repository
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV3Repository
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.widgets_new.LayoutGrid
import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.DigestPrototype
import ru.lorveren.moretv.common.widgets_new.grid.DistributorsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.EmojiWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.FavouritesProjectsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.LogoPrototype
import ru.lorveren.moretv.common.widgets_new.grid.LuckyWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.PageLinkPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectCastPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectCoverPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectDescriptionPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectTrackPickerPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ResumePlaybackPrototype
import ru.lorveren.moretv.common.widgets_new.grid.SameProjectsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.SliderPrototype
import ru.lorveren.moretv.common.widgets_new.grid.TopSpacePrototype
import ru.lorveren.moretv.common.widgets_new.grid.TrialWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.WatchedAlongWithProjectPrototype
import ru.lorveren.moretv.common.widgets_new.grid.WinkShelfPrototype
import ru.lorveren.moretv.common.widgets_new.layouts.Grid
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

/**
 * fetchGrid runs once per load, while context is invoked on every enrich and matters only when it
 * returns a ProjectProvider.
 */
class V2PartialGrid(
    val fetchGrid: suspend (parameters: Map<String, Any?>) -> List<OrderedWidget>,
    val context: (() -> Any?)? = null
) : Grid, KodeinGlobalAware {

    /**
     * Holds the list as received, before the spacer and shelf are inserted, so repeated
     * recalculate calls don't stack extra inserted widgets.
     */
    private var savedGrid: List<OrderedWidget>? = null
    /**
     * Read together with the height: the spacer is added only when show is true and the height is
     * positive, so show=true with height 0 adds nothing.
     */
    private var showNotificationView = false
    private var notificationViewHeight = 0

    private val projectsRepository: ProjectsRepository by instance()
    private val projectSeasonsRepository: ProjectSeasonsRepository by instance()
    private val projectsCollectionsV3Repository: ProjectsCollectionsV3Repository by instance()
    private val projectsCollectionsV1Repository: ProjectsCollectionsV1Repository by instance()
    private val userService: UserService by instance()
    private val purchaseService: PurchaseService by instance()
    private val preferencesStorageRepository: PreferencesStorageRepository by instance()

    /**
     * -1 means no shelf; any other value is an insertion index into the list after the optional
     * spacer, so it must lie between 0 and that list's size.
     */
    private var winkShelfPosition = -1

    /**
     * enrich stores the fetched list, which is what later recalculate calls rebuild from.
     */
    override suspend fun load(parameters: Map<String, Any?>): LayoutGrid {
        return LayoutGrid(enrich(fetchGrid(parameters)))
    }

    override suspend fun recalculate(): LayoutGrid {
        return LayoutGrid(enrich(savedGrid ?: emptyList()))
    }

    /**
     * Only stores the values; the grid changes on the next load or recalculate.
     */
    fun showNotificationView(show: Boolean, height: Int) {
        showNotificationView = show
        notificationViewHeight = height
    }

    /**
     * The index counts the spacer when one is present, so with a spacer at 0, showWinkShelf(1)
     * places the shelf right below it and showWinkShelf(0) places it above it.
     */
    fun showWinkShelf(position: Int) {
        winkShelfPosition = position
    }

    /**
     * Output keeps the input order, and widgets that map to null are skipped rather than kept as
     * gaps.
     */
    private suspend fun enrich(grid: List<OrderedWidget>): List<LayoutWidgetPrototype> {
        // Null when context is absent or returns anything other than a ProjectProvider, and then
        // every project-bound widget below maps to null.
        val providerId = (context?.invoke() as? ProjectProvider)?.projectId
        savedGrid = grid

        val result = mutableListOf<LayoutWidgetPrototype>()

        // Works on a copy so the saved list stays unmodified; the spacer goes in first, so the
        // shelf index is applied to the list that already contains it.
        val gridWithMutators = grid.toMutableList().apply {
            if (showNotificationView && notificationViewHeight > 0) {
                add(0, TopSpaceWidget(notificationViewHeight))
            }
            if (winkShelfPosition != -1) {
                add(winkShelfPosition, WinkShelfWidget())
            }
        }

        // Each widget yields at most one prototype, and types not listed fall to null.
        gridWithMutators.forEach { widget ->
            val layoutWidget: LayoutWidgetPrototype? = when (widget) {
                is Logo -> LogoPrototype()
                is Slider -> (widget as? WithId)?.contentId?.toIntOrNull()?.let {
                    // Slider, Distributors, Projects, Digest and PageLink widgets need a WithId
                    // whose contentId parses as an Int: "42" gives 42, while "abc" or a missing id
                    // drops the widget.
                    SliderPrototype(it)
                }
                is Distributors -> (widget as? WithId)?.contentId?.toIntOrNull()?.let {
                    DistributorsPrototype(it)
                }
                is ResumePlayback -> ResumePlaybackPrototype(widget.title)
                is Projects -> (widget as? WithId)?.contentId?.toIntOrNull()?.let {
                    // The content path is built from the parsed id, so id 42 gives
                    // "WidgetProjects/42".
                    ProjectsPrototype(
                        contentId = it,
                        contentPath = "WidgetProjects/$it",
                        style = widget.widgetStyle,
                        title = widget.title
                    )
                }
                is FavouritesProjects -> {
                    // На телевизоре и без авторизации виджет избранного скрываем
                    if (App.isTV || !userService.currentUser.isAuthorized()) null else FavouritesProjectsPrototype(
                        style = Projects.Style(Projects.Scale.large)
                    )
                }
                is Digest -> (widget as? WithId)?.contentId?.toIntOrNull()?.let {
                    DigestPrototype(
                        contentId = it,
                        contentPath = "WidgetProjects/$it",
                        title = widget.title
                    )
                }
                is ProjectCover -> {
                    // Each project widget calls projectsRepository.get on its own; a null result
                    // or a failed result drops the widget.
                    providerId?.let { pid ->
                        projectsRepository.get(pid)?.getOrNull()?.let { project ->
                            ProjectCoverPrototype(project.id)
                        }
                    }
                }
                is ProjectDescription -> {
                    providerId?.let { pid ->
                        projectsRepository.get(pid)?.getOrNull()?.let { project ->
                            ProjectDescriptionPrototype(project.id)
                        }
                    }
                }
                is TrackPicker -> {
                    // type is null when the project isn't found, and null differs from MOVIE, so
                    // seasons are still requested; only a project confirmed as a movie skips the
                    // picker.
                    providerId?.let { pid ->
                        val type = projectsRepository.get(pid)?.getOrNull()?.type
                        // Сезоны запрашиваются и тогда, когда проект не найден
                        if (type != Project.ProjectType.MOVIE) {
                            projectSeasonsRepository.get(pid)?.getOrNull()?.let { seasons ->
                                ProjectTrackPickerPrototype(
                                    seasons.map { ProjectTrackPickerPrototype.ProjectSeason(title = it.normalizedTitle, contentId = it.id) }
                                )
                            }
                        } else null
                    }
                }
                is SameProjects -> {
                    // The prototype is built first so its contentPath can be used to look up the
                    // V3 collection; an empty, null or failed result drops the widget.
                    providerId?.let { pid ->
                        SameProjectsPrototype(pid, "Смотри также").takeIf { (projectsCollectionsV3Repository.get(it.contentPath)?.getOrNull() ?: listOf()).isNotEmpty() }
                    }
                }
                is WatchedAlongWithProject -> {
                    // Same check as above, but against the V1 collections repository.
                    providerId?.let { pid ->
                        WatchedAlongWithProjectPrototype(pid, "С этим часто смотрят").takeIf { (projectsCollectionsV1Repository.get(it.contentPath)?.getOrNull() ?: listOf()).isNotEmpty() }
                    }
                }
                is ProjectCastWidget -> {
                    providerId?.let { pid ->
                        projectsRepository.get(pid)?.getOrNull()?.let { project ->
                            project.cast?.let {
                                ProjectCastPrototype(project.id, it)
                            }
                        }
                    }
                }
                is EmojiWidget -> {
                    EmojiWidgetPrototype()
                }
                is TrialWidget -> {
                    TrialWidgetPrototype()
                }
                is TopSpaceWidget -> {
                    // The height comes from notificationViewHeight, through the spacer inserted in
                    // enrich.
                    TopSpacePrototype(widget.height)
                }
                is PageLinkWidget -> {
                    (widget as? WithId)?.contentId?.toIntOrNull()?.let {
                        PageLinkPrototype(it)
                    }
                }
                is LuckyWidgetGrid -> {
                    LuckyWidgetPrototype()
                }
                is WinkShelfWidget -> {
                    WinkShelfPrototype()
                }
                else -> null
            }

            layoutWidget?.let { result.add(it) }
        }

        return result
    }
}
