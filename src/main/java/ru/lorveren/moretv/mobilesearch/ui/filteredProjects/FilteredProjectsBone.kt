/*
 * Keeps a paged list of projects that match the user's applied filters and exposes it to the
 * fragment as a state flow. A reload starts again from offset zero with the current filters. Each
 * page load appends its results until an empty page ends paging by setting the offset to null.
 * From init until onOrphaned the bone listens for purchase updates and reloads, so each item's
 * subscription flag stays current.
 */
package ru.lorveren.moretv.mobilesearch.ui.filteredProjects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.mobilesearch.analytics.FiltersNavigationEvent
import ru.lorveren.moretv.mobilesearch.analytics.OpenFilteredProjectEvent
import ru.lorveren.moretv.mobilesearch.analytics.OpenFiltersEvent
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilterType
import ru.lorveren.moretv.mobilesearch.domain.FilteredProjectsRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

class FilteredProjectsBone : Phalanx(), KodeinGlobalAware, KoinComponent,
    PurchaseService.Listener,
    CoroutineScope by EntityScope() {

    /**
     * Holds the page-load coroutine that loadNextPage checks so that two loads never run at once.
     */
    private var job: Job? = null

    companion object {
        /**
         * Sets how many projects each request asks for and how far the offset moves after a
         * non-empty page, so offsets go 0, 24, 48.
         */
        const val PAGE_SIZE = 24
    }

    /**
     * Built once with the bone; seed returns this same instance every time.
     */
    val fragment = FilteredProjectsFragment()
    override val seed: () -> FilteredProjectsFragment = { fragment }

    private val analyticService: AnalyticService by inject()
    val purchaseService: PurchaseService by inject()
    private val router by instance<Router>()
    private val filteredProjectsRepository: FilteredProjectsRepository by inject()
    private val _filteredProjectsState = MutableStateFlow(FilteredProjectsState())
    val filteredProjectsState: StateFlow<FilteredProjectsState> = _filteredProjectsState.asStateFlow()

    /**
     * The default capacity is rendezvous, so send in openFilters waits until a collector takes the
     * event, and each event reaches only one collector.
     */
    private val filtersNavigationEventChannel = Channel<FiltersNavigationEvent>()
    val filtersNavigationEvents: Flow<FiltersNavigationEvent> = filtersNavigationEventChannel.receiveAsFlow()

    init {
        purchaseService.listeners.addDelegate(this)
        reloadFilteredProjects()
    }

    fun isSubscribed(): Boolean = purchaseService.activeSubscription != null

    fun reloadFilteredProjects() {
        // Cancels a page load in progress so its results are not appended to the freshly reset
        // list.
        job?.cancel()
        launch {
            _filteredProjectsState.update {
                // Category filters give the title, the rest are shown as applied filters
                val appliedFilters = mutableListOf<AppliedFilter>()
                // If several category filters are applied, the last one's name is kept.
                var categoryName = ""
                for (filter in filteredProjectsRepository.getAppliedFilters()) {
                    if (filter.type != AppliedFilterType.CATEGORY) {
                        appliedFilters.add(filter)
                        continue
                    }
                    categoryName = filter.name
                }
                // Setting nextOffset back to 0 lets paging start from the first page, even after
                // an earlier load reached the end.
                it.copy(
                    isLoading = true,
                    projects = emptyList(),
                    category = categoryName,
                    filters = appliedFilters,
                    nextOffset = 0
                )
            }
            performLoadingPage()
        }
    }

    fun loadNextPage() {
        // Ignores the call while a previous page load is still running, so scrolling cannot
        // request the same offset twice.
        if (job?.isActive == true) return
        job = launch {
            _filteredProjectsState.update {
                it.copy(
                    isLoading = true,
                    projects = filteredProjectsState.value.projects +
                        listOf(FilteredProjectLoadingState.Loading)
                )
            }
            performLoadingPage()
        }
    }

    private suspend fun performLoadingPage() {
        // Drops the placeholder added by loadNextPage before any new items are appended.
        val existingProjects =
            filteredProjectsState.value.projects.filterNot { it is FilteredProjectLoadingState.Loading }
        val nextOffset = filteredProjectsState.value.nextOffset
        // A null offset means an earlier request came back empty, so no further page is requested.
        if (nextOffset == null) {
            _filteredProjectsState.update {
                it.copy(
                    isLoading = false,
                    projects = existingProjects
                )
            }
            return
        }
        val newProjects = filteredProjectsRepository.getFilteredProjects(nextOffset, PAGE_SIZE)
            .map {
                FilteredProjectLoadingState.Success(
                    it,
                    isSubscribed = isSubscribed(),
                )
            }
        if (newProjects.isNotEmpty()) {
            _filteredProjectsState.update {
                it.copy(
                    isLoading = false,
                    projects = existingProjects + newProjects,
                    nextOffset = nextOffset + PAGE_SIZE
                )
            }
        } else {
            // An empty page ends paging, so later calls stop at the null-offset check above.
            _filteredProjectsState.update {
                it.copy(
                    isLoading = false,
                    projects = existingProjects,
                    nextOffset = null
                )
            }
        }
    }

    fun onItemSelect(item: Any) {
        // Only project cards open a screen and post an analytics event; other items are ignored.
        when (item) {
            is ProjectCard -> {
                router.navigateToItem(item, this)
                analyticService.post(OpenFilteredProjectEvent(item.id))
            }
            else -> {
            }
        }
    }

    fun appliedFilterClicked(appliedFilter: AppliedFilter) {
        launch {
            // The removal finishes before the reload in the same coroutine, so the reload reads
            // filters without the clicked one.
            filteredProjectsRepository.removeAppliedFilter(appliedFilter)
            reloadFilteredProjects()
        }
    }

    override fun onOrphaned() {
        super.onOrphaned()
        // Unregisters the listener added in init, so a removed bone no longer reloads on purchase
        // updates.
        purchaseService.listeners.removeDelegate(this)
    }

    fun clearFilters() {
        launch {
            // Only clears the stored filters; the shown state stays as it is until a reload.
            filteredProjectsRepository.clearAppliedFilters()
        }
    }

    override fun purchaseCanceled() {}

    override fun errorBillingUnavailable() {}

    override fun purchasesActualized() {}

    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason
    ) {
        reloadFilteredProjects()
    }

    fun openFilters() {
        launch {
            filtersNavigationEventChannel.send(FiltersNavigationEvent.OpenFiltersDialog)
            // Posted only after a collector has received the event, because send waits until then.
            analyticService.post(
                OpenFiltersEvent("filter_results")
            )
        }
    }
}
