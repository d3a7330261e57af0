/*
 * Drives a paged list of projects that match the user's applied filters and exposes it to a
 * fragment as a StateFlow. Construction injects dependencies, registers for purchase updates and
 * starts the first load. A reload resets the state to offset zero, and loadNextPage appends pages
 * of FILTERED_PROJECTS_LIMIT items until an empty page sets nextOffset to null. Both paths end in
 * performLoadingPage, which drops the trailing Loading placeholder and merges in the new page.
 * Purchase updates and filter removal trigger a full reload, and one-off navigation requests go
 * out through a channel.
 */
package ru.lorveren.moretv.modules.filteredProjects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.filters.OpenFilteredProjectEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.filters.OpenFiltersEvent
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilterType
import ru.lorveren.moretv.modules.category.FiltersNavigationEvent
import ru.lorveren.moretv.refactor20.depens.DI
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsRepository

class FilteredProjectsBone : Phalanx(), KodeinGlobalAware,
    PurchaseService.Listener, CoroutineScope by EntityScope() {

    /**
     * Assigned by DI.app.inject in init; reading it before then throws, so injection must come
     * before the first reload.
     */
    lateinit var filteredProjectsRepository: FilteredProjectsRepository

    /**
     * Holds the page load started by loadNextPage, which checks it to avoid overlapping loads.
     */
    private var job: Job? = null
    val fragment: FilteredProjectsFragment = FilteredProjectsFragment()
    override val seed: () -> FilteredProjectsFragment = { fragment }

    val analyticService: AnalyticService by instance()
    val purchaseService: PurchaseService by instance()
    val router: Router by instance()

    private val _filteredProjectsState = MutableStateFlow(FilteredProjectsState())

    val filteredProjectsState: StateFlow<FilteredProjectsState> =
        _filteredProjectsState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector of filtersNavigationEvents takes the
     * event.
     */
    private val filtersNavigationEventChannel: Channel<FiltersNavigationEvent> = Channel()
    val filtersNavigationEvents = filtersNavigationEventChannel.receiveAsFlow()

    /**
     * The property initializers above run first, then injection fills the repository before
     * reloadFilteredProjects reads it.
     */
    init {
        DI.app.inject(this)
        purchaseService.getListeners().addDelegate(this)
        reloadFilteredProjects()
    }

    override fun onOrphaned() {
        super.onOrphaned()

        // Removes the listener registered in init.
        purchaseService.getListeners().removeDelegate(this)
    }

    fun isSubscribed(): Boolean =
        purchaseService.activeSubscription != null


    fun reloadFilteredProjects() {
        // Cancels the page load held in job before starting over.
        job?.cancel()
        launch {
            _filteredProjectsState.update {
                // The category filter is shown as a title, the rest as applied filter chips
                var categoryName = ""
                val actualAppliedFilters = mutableListOf<AppliedFilter>()
                for (appliedFilter in filteredProjectsRepository.getAppliedFilters()) {
                    when {
                        appliedFilter.type != AppliedFilterType.CATEGORY -> actualAppliedFilters.add(
                            appliedFilter
                        )
                        else -> categoryName = appliedFilter.name
                    }
                }
                // Clearing projects and setting nextOffset to 0 makes performLoadingPage fetch the
                // first page again, even after an earlier empty page had ended the list.
                it.copy(
                    isLoading = true,
                    projects = emptyList(),
                    category = categoryName,
                    filters = actualAppliedFilters,
                    nextOffset = 0
                )
            }
            performLoadingPage()
        }
    }

    fun loadNextPage() {
        // Calls are ignored while a load is running, so repeated scroll triggers don't fetch the
        // same offset twice.
        if (job?.isActive != true) {
            job = launch {
                _filteredProjectsState.update {
                    // Appends a Loading placeholder, which performLoadingPage strips before
                    // merging the results.
                    it.copy(
                        isLoading = true,
                        projects = filteredProjectsState.value.projects + listOf(FilteredProjectLoadingState.Loading)
                    )
                }

                performLoadingPage()
            }
        }
    }

    suspend fun performLoadingPage() {
        val loadedProjectsExceptLoadingState =
            filteredProjectsState.value.projects.filter { it !is FilteredProjectLoadingState.Loading }

        val currentOffset = filteredProjectsState.value.nextOffset

        // Null means an earlier empty page ended the list, so the only change is removing the
        // placeholder.
        if (currentOffset == null) {
            _filteredProjectsState.update {
                it.copy(
                    isLoading = false,
                    projects = loadedProjectsExceptLoadingState
                )
            }
            return
        }

        val filteredProjects =
            filteredProjectsRepository.getFilteredProjects(currentOffset, FILTERED_PROJECTS_LIMIT)
                .map {
                    // Subscription status is captured per item at load time; purchasesUpdated
                    // reloads the list to refresh it.
                    FilteredProjectLoadingState.Success(it, isSubscribed())
                }

        if (filteredProjects.isNotEmpty()) {
            _filteredProjectsState.update {
                // For example, offset 24 with any non-empty result moves nextOffset to 48, however
                // many items came back.
                it.copy(
                    isLoading = false,
                    projects = loadedProjectsExceptLoadingState + filteredProjects,
                    nextOffset = currentOffset + FILTERED_PROJECTS_LIMIT
                )
            }
        } else {
            // An empty page means there is nothing more to load
            _filteredProjectsState.update {
                it.copy(
                    isLoading = false,
                    projects = loadedProjectsExceptLoadingState,
                    nextOffset = null
                )
            }
        }
    }

    fun onItemSelect(item: Any) {
        if (item is ProjectCard) {
            router.navigateToItem(item, this)
            analyticService.post(OpenFilteredProjectEvent(item.id))
        }
    }

    fun appliedFilterClicked(appliedFilter: AppliedFilter) {
        launch {
            // The removal finishes before the reload, so the reload reads the updated filter list.
            filteredProjectsRepository.removeAppliedFilter(appliedFilter)
            reloadFilteredProjects()
        }
    }

    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason
    ) {
        reloadFilteredProjects()
    }

    override fun errorBillingUnavailable() {
    }

    override fun purchaseCanceled() {
    }

    fun openFilters() {
        launch {
            filtersNavigationEventChannel.send(FiltersNavigationEvent.OpenFiltersDialog)
            // Runs only after a collector has received the event, because send suspends until
            // then.
            analyticService.post(OpenFiltersEvent("filter_results"))
        }
    }

    companion object {
        /**
         * Used both as the page size requested and as the step added to nextOffset.
         */
        const val FILTERED_PROJECTS_LIMIT = 24
    }
}
