/*
 * Runs the catalog screen as a single-child bone that swaps its visible child among a proxy,
 * pre-search, loading, placeholder and search-result bone. Search view changes, search responses,
 * search start and focus loss all funnel into categoryBoneState, whose setter picks the child,
 * stops the running search where needed and emits whether the filter icon should be visible.
 * Filter clicks leave through a channel exposed as a flow, and selecting a project pushes a
 * project screen onto the nearest Finger. Coroutines launched here use a Default-dispatcher scope
 * with a supervisor job.
 */
package ru.lorveren.moretv.modules.category

import android.content.Context
import android.util.Log

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.AnalyticsScreenNameProvider
import ru.lorveren.moretv.common.analytics.appmetrica.events.SearchEvent
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SearchResponseListener
import ru.lorveren.moretv.common.widgets_new.interfaces.ProjectSelector
import ru.lorveren.moretv.core.customviews.SingleHolderBone
import ru.lorveren.moretv.core.repositories.SearchRepository
import ru.lorveren.moretv.core.types.FirstLvlBone
import ru.lorveren.moretv.mobilesearch.analytics.FiltersNavigationEvent
import ru.lorveren.moretv.mobilesearch.analytics.OpenFiltersEvent
import ru.lorveren.moretv.mobilesearch.ui.filteredProjects.FilteredProjectsBone
import ru.lorveren.moretv.modules.search.LoadingSearchBone
import ru.lorveren.moretv.modules.search.SearchPlaceholderBone
import ru.lorveren.moretv.modules.search.SearchResultBone
import ru.lorveren.moretv.modules.search.pre_search.OnLostFocusListener
import ru.lorveren.moretv.modules.search.pre_search.PreSearchBone
import ru.lorveren.moretv.modules.search.views.SearchDelegate
import ru.lorveren.moretv.modules.search.views.SearchViewState
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone

class CategoryBone : SingleHolderBone(), SearchDelegate,
    SearchResponseListener, ProjectSelector, KodeinGlobalAware, AnalyticsScreenNameProvider,
    FirstLvlBone, ScrollableToTop, CoroutineScope, OnLostFocusListener {

    override val analyticsScreenName = "catalog"
    private val context: Context by instance(tag = App)
    private val analyticService: AnalyticService by instance()

    private val searchRepository: SearchRepository by instance()

    /**
     * With SupervisorJob, an exception in one launched emission or filter send does not cancel the
     * scope for later launches.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    val proxyBone = CategoryProxyBone()
    val searchResultBone = SearchResultBone(this)
    val preSearchBone = PreSearchBone(this)
    val emptySearchBone = SearchPlaceholderBone()
    val loadingSearchBone = LoadingSearchBone()

    // The same fragment instance is always returned by seed.
    val fragment = CategoryFragment()
    override val seed: () -> CategoryFragment = { fragment }

    // Emits whether the filter icon should be shown for the current state
    private val _filterIconState = MutableSharedFlow<Boolean>()
    val filterIconState = _filterIconState.asSharedFlow()

    /**
     * The initial PROXY value does not run the setter, which is why onAdopted assigns PROXY again.
     * Every assignment runs the setter, even with an unchanged value. LOADING and RESULT leave the
     * search running because the search itself leads to them. The other states stop it. Each
     * emission is launched on IO so the setter itself never suspends.
     */
    var categoryBoneState: CategoryBoneState = CategoryBoneState.PROXY
        set(value) {
            field = value
            Log.d("#test", "categoryBoneState: $value")
            when (value) {
                CategoryBoneState.PROXY -> {
                    searchResultBone.stopSearch()
                    showBone(proxyBone)
                    launch(Dispatchers.IO) {
                        _filterIconState.emit(true)
                    }
                }

                CategoryBoneState.PRE_SEARCH -> {
                    searchResultBone.stopSearch()
                    showBone(preSearchBone)
                    launch(Dispatchers.IO) {
                        _filterIconState.emit(false)
                    }
                }

                CategoryBoneState.LOADING -> {
                    showBone(loadingSearchBone)
                    launch(Dispatchers.IO) {
                        _filterIconState.emit(false)
                    }
                }

                CategoryBoneState.EMPTY,
                CategoryBoneState.NOTHING_FOUND -> {
                    searchResultBone.stopSearch()
                    showBone(emptySearchBone)
                    launch(Dispatchers.IO) {
                        _filterIconState.emit(false)
                    }
                }

                CategoryBoneState.RESULT -> {
                    showBone(searchResultBone)
                    launch(Dispatchers.IO) {
                        _filterIconState.emit(false)
                    }
                }
            }
        }

    /**
     * Default rendezvous channel: send suspends until a collector receives. receiveAsFlow hands
     * each event to only one collector.
     */
    private val filtersNavigationEventChannel = Channel<FiltersNavigationEvent>()
    val filtersNavigationEvents = filtersNavigationEventChannel.receiveAsFlow()


    /**
     * Top projects and persons are refetched each time the bone gains primacy. Losing primacy and
     * other state kinds only reach super.
     */
    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        if (state is Primacy) {
            if (state.value) {
                searchRepository.fetchTopProjectsAndPersons()
            }
        }
    }

    override fun onAdopted() {
        super.onAdopted()
        categoryBoneState = CategoryBoneState.PROXY
    }

    /**
     * CANCELED leaves PROXY and LOADING untouched, so cancelling mid-load keeps the loading child.
     * Every other state returns to PROXY.
     */
    override fun changeSearchViewState(state: SearchViewState) {
        Log.d("#test", "changeSearchViewState: $state")
        when (state) {
            SearchViewState.CANCELED -> when (categoryBoneState) {
                CategoryBoneState.PROXY,
                CategoryBoneState.LOADING -> Unit

                CategoryBoneState.EMPTY,
                CategoryBoneState.NOTHING_FOUND,
                CategoryBoneState.RESULT,
                CategoryBoneState.PRE_SEARCH -> categoryBoneState = CategoryBoneState.PROXY
            }

            SearchViewState.ACTIVE_EMPTY -> {
                // Guarding against PRE_SEARCH avoids re-running the setter, which would call
                // stopSearch and emit again.
                if (categoryBoneState != CategoryBoneState.PRE_SEARCH) {
                    categoryBoneState = CategoryBoneState.PRE_SEARCH
                }
            }

            SearchViewState.SUSPEND_EMPTY -> {
                // An emptied but unfocused field returns to PROXY only from result-like states.
                // PRE_SEARCH and LOADING stay as they are.
                when (categoryBoneState) {
                    CategoryBoneState.EMPTY,
                    CategoryBoneState.NOTHING_FOUND,
                    CategoryBoneState.RESULT -> categoryBoneState = CategoryBoneState.PROXY

                    else -> Unit
                }
            }

            SearchViewState.ACTIVE_FILLED,
            SearchViewState.SUSPEND_FILLED -> Unit
        }
    }

    override suspend fun searchExecute(searchString: String) {
        // State changes run on Main because the setter swaps child bones. An empty query only
        // shows the pre-search child. A non-empty query is handed to the result bone from IO
        // without changing state here.
        withContext(Dispatchers.Main) {
            if (searchString.isEmpty()) {
                categoryBoneState = CategoryBoneState.PRE_SEARCH

            } else {
                withContext(Dispatchers.IO) {
                    this@CategoryBone.searchResultBone.searchString = searchString
                }
            }
        }
    }

    override fun startSearch() {
        Log.d("#test", "startSearch!")
        categoryBoneState = CategoryBoneState.LOADING
    }

    /**
     * Responses that arrive after the screen has gone back to PROXY are ignored and not reported.
     * For example, 12 hits for a query in LOADING post SearchEvent(12, query) and then show
     * RESULT.
     */
    override fun haveNotEmptyResponse(size: Int) {
        if (categoryBoneState != CategoryBoneState.PROXY) {
            Log.d("#test", "haveNotEmptyResponse: size: $size")
            analyticService.post(SearchEvent(size, searchResultBone.searchString))
            categoryBoneState = CategoryBoneState.RESULT
        }
    }

    /**
     * Same PROXY guard as above. The analytics event carries size 0 and the state becomes
     * NOTHING_FOUND.
     */
    override fun haveEmptyResponse() {
        if (categoryBoneState != CategoryBoneState.PROXY) {
            Log.d("#test", "haveEmptyResponse !")
            analyticService.post(SearchEvent(0, searchResultBone.searchString))
            categoryBoneState = CategoryBoneState.NOTHING_FOUND
        }
    }

    override fun selectProject(projectId: Int) {
        context.hideKeyboard()
        // Nearest Finger among this bone and its parents
        val finger = (arrayOf<Bone>(this) + parents).firstOrNull { it is Finger } as? Finger
        finger?.push(ProjectBone(projectId))
    }

    /**
     * Only the proxy and result children have lists to scroll. The other states do nothing.
     */
    override fun scrollToTop() = when (categoryBoneState) {
        CategoryBoneState.PROXY -> proxyBone.scrollToTop()
        CategoryBoneState.RESULT -> searchResultBone.scrollToTop()

        CategoryBoneState.EMPTY,
        CategoryBoneState.NOTHING_FOUND,
        CategoryBoneState.PRE_SEARCH,
        CategoryBoneState.LOADING -> Unit
    }

    override fun filterClick(searchString: String) {
        // Runs on the Default scope. Because send suspends until the event is received, the
        // analytics post happens only after delivery.
        launch {
            filtersNavigationEventChannel.send(FiltersNavigationEvent.OpenFiltersDialog)
            analyticService.post(OpenFiltersEvent("category"))
        }
    }

    override fun onLostFocusListener() {
        // Focus loss returns to PROXY from any state, even LOADING or RESULT, which stops the
        // search through the setter.
        categoryBoneState = CategoryBoneState.PROXY
    }

    fun openFilteredProjectsScreen() {
        // Shown through the bones show extension with a fresh FilteredProjectsBone on each call.
        show(FilteredProjectsBone())
    }

    fun requestFocusOnSearch() {
        // Delegates to the fragment that seed always returns, so it reaches the displayed view.
        fragment.requestFocusOnSearch()
    }
}
