/*
 * Holds the state of the search screen. Assigning searchResult publishes the result on
 * searchResultState and rebuilds two horizontally scrolling root layouts, one for persons and one
 * for projects. The project list puts the first person's projects ahead of the result's own
 * projects, and onItemSelect uses positions in that merged list for click analytics before
 * routing. Focus handling on a layout depends on whether the bone is both active and primary,
 * checked when a layout is assigned and on each state change.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.searchFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.widgets.castWidgets.castCardsViewSource
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.NewProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectCardsSize
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget.newProjectCardsViewSource
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonSearchEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SearchDigestEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvSearchProjectClickEvent
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.SearchResult
import ru.lorveren.moretv.common.modules.search.SearchWithPersonsRequest
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.horizontalScroll
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class SearchBone : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {
    /**
     * The lambda reads fragment only when it is called, so declaring fragment after it is
     * harmless; every call returns the one fragment created at construction.
     */
    override val seed: () -> BaseFragment<SearchBone> = { fragment }
    private val fragment: BaseFragment<SearchBone> = getSearchScreen()

    internal val analyticService: AnalyticService by instance()

    private val router: Router by instance()

    /**
     * With the default MutableSharedFlow settings there is no replay, so a result emitted while
     * nothing collects is not stored for later collectors.
     */
    internal val _searchResultState = MutableSharedFlow<SearchResult>()
    val searchResultState: SharedFlow<SearchResult> = _searchResultState.asSharedFlow()

    val searchRequest = SearchWithPersonsRequest()
    var searchBody = ""
    var searchJob: Job? = null

    var searchResult: SearchResult? = null
        set(value) {
            // Emission runs in a separate IO coroutine, so collectors may see the result after the
            // layouts below have been rebuilt; a null result is never emitted.
            launch(Dispatchers.IO) {
                value?.let { _searchResultState.emit(it) }
            }
            field = value

            // searchProjects is replaced by a fresh list on every assignment.
            searchProjects = mutableListOf()
            // When persons is null or empty, layoutPersons keeps whatever layout it held before.
            value?.persons?.let { persons ->

                if (persons.isNotEmpty()) {
                    // Only the first person's projects join searchProjects. For example, with
                    // persons [A, B], A having 3 projects and the result holding 5 projects,
                    // searchProjects ends with A's 3 followed by the 5, 8 in all.
                    persons[0].personProjects()?.let {
                        searchProjects.addAll(it)
                    }

                    // The person widget shows every person, not just the first.
                    val data = widget(
                        dataSource = SearchPersonDataSource(persons),
                        viewSource = castCardsViewSource
                    )

                    val layout = ProjectsHorizontalList(
                            widgets = listOf(data),
                            itemSize = ProjectCardsSize.normal,
                            insets = UIEdgeInsets(30.0, 80.0, 30.0, 80.0)
                        ).horizontalScroll()

                    layoutPersons = RootLayout(listOf(layout)).apply {
                        lastFocusedRect = Rect.ZERO
                    }
                }
            }

            // Result projects are appended after the person projects, and duplicate ids are kept.
            value?.projects?.let { projects ->
                searchProjects.addAll(projects)
            }

            // The project layout is rebuilt on every assignment, including null, which gives an
            // empty list. The data source keeps this exact list object, so a later assignment that
            // replaces searchProjects leaves older sources with their old list.
            val data = widget(
                dataSource = SearchProjectDataSource(searchProjects),
                viewSource = newProjectCardsViewSource()
            )

            val layout = NewProjectsHorizontalList(
                    widgets = listOf(data),
                    itemSize = ProjectCardsSize.normal,
                    insets = UIEdgeInsets(30.0, 80.0, 30.0, 80.0)
                ).horizontalScroll()

            layoutProjects = RootLayout(listOf(layout)).apply {
                lastFocusedRect = Rect.ZERO
            }
        }


    var layoutPersons: RootLayout? = null
        set(value) {
            field = value

            // Focus handling is on only when the bone is both active and primary; assigning null
            // skips both calls.
            field?.handleFocuses = this.isActive && this.isPrimary
            field?.invalidateLayout()
        }

    var layoutProjects: RootLayout? = null
        set(value) {
            field = value

            field?.handleFocuses = this.isActive && this.isPrimary
            field?.invalidateLayout()
        }

    var searchProjects: MutableList<ProjectCard> = mutableListOf()

    /**
     * Analytics are posted in a background coroutine while navigation runs at once on the caller's
     * thread, so the two are not ordered.
     */
    fun onItemSelect(item: Any) {
        launch(Dispatchers.IO) {
            if (item is WithProjectId) {
                // The first match wins and a missing project gives -1. For example, with ids [7,
                // 3, 7] and projectId 7, position is 0.
                val position = searchProjects.indexOfFirst { it.id == item.projectId }
                analyticService.post(TvSearchProjectClickEvent(item.projectId, position))
            }
            // The checks are independent, so an item matching several types posts one event for
            // each.
            if (item is PersonBase) {
                analyticService.post(PersonSearchEvent(item.personId(), false))
            }
            if (item is DigestCard) {
                analyticService.post(SearchDigestEvent(SearchDigestEvent.Companion.Screen.SEARCH, item.id))
            }
        }

        router.navigateToItem(item, this)
    }

    /**
     * This only turns focus handling on for the projects layout; it never turns it off and never
     * touches layoutPersons.
     */
    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)

        if (this.isActive && this.isPrimary) {
            layoutProjects?.handleFocuses = true
            layoutProjects?.invalidateLayout()
        }
    }

    private fun getSearchScreen(): BaseFragment<SearchBone> {
        return SearchFragment()
    }
}
