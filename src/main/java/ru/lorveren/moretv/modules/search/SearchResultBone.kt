/*
 * Drives the search results screen: it seeds a SearchResultFragment, exposes the
 * SearchRepository's query and result state, and sends selected items to the router while posting
 * analytics for them. At construction the repository gets the constructor's listener, and the bone
 * registers itself with PurchaseService until onOrphaned removes it. Purchase updates recompute
 * whether an active subscription exists and publish it through hasSubscriptionState, which reads
 * false until the first update arrives.
 */
package ru.lorveren.moretv.modules.search

import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.AnalyticsScreenNameProvider
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonSearchEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SearchDigestEvent
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.ProjectCardWithPosition
import ru.lorveren.moretv.common.models.SearchResult
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SearchResponseListener
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.core.repositories.SearchRepository
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.ui.widgets_new.models.SearchProjectCard

class SearchResultBone(
    val listener: SearchResponseListener,
) : Phalanx(), SearchGroupIndicator, AnalyticsScreenNameProvider, KodeinGlobalAware, ScrollableToTop,
    CoroutineScope by EntityScope(Dispatchers.IO), PurchaseService.Listener {

    /**
     * One fragment is created per bone, and seed hands back that same instance on every call.
     */
    private val fragment = SearchResultFragment()

    override val seed: () -> SearchResultFragment = { fragment }

    override val analyticsScreenName: String = "catalog"

    private val router: Router by instance()
    private val purchaseService: PurchaseService by instance()
    private val searchRepository: SearchRepository by instance()

    private val analyticService: AnalyticService by instance()

    private val analyticLayoutHandler = AnalyticsLayoutHandler(
        analyticsScreenName,
        CompilationSource.DEFAULT,
        CompilationType.EMBEDDED
    )

    private val _hasSubscriptionState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val hasSubscriptionState: StateFlow<Boolean> = _hasSubscriptionState.asStateFlow()

    /**
     * Refers to the repository's own flow, so results the repository writes are visible here with
     * no extra step.
     */
    val searchState: StateFlow<Pair<String?, SearchResult?>> = searchRepository.searchResultState

    /**
     * Registration here is paired with the removal in onOrphaned; without that removal the bone
     * would stay in the purchase listener set after leaving the tree.
     */
    init {
        purchaseService.listeners.addDelegate(this)
        searchRepository.listener = listener
    }

    var orientation = -1

    /**
     * A null repository string reads as empty, so callers never get null.
     */
    var searchString: String
        get() = searchRepository.searchString ?: ""
        set(value) {
            searchRepository.searchString = value
        }

    fun stopSearch() {
        searchRepository.stopSearch()
    }

    override fun scrollToTop() {
        (sibling as? SearchResultFragment)?.let {
            it.scrollToTop()
        }
    }

    fun onItemSelect(item: Any) {

        // Analytics go to a background coroutine that is not awaited, so navigation below runs
        // without waiting for them.
        launch(Dispatchers.IO) {
            if (item is ProjectCard) {
                // If the result or its projects is null the position is 0; a card missing from a
                // non-null list gives -1 from indexOfFirst, sent as is; the third project gives 2.
                val position = searchState.value.second?.projects?.indexOfFirst { it.id == item.id } ?: 0
                analyticLayoutHandler.sendEvent(SearchProjectCard(ProjectCardWithPosition(item, position), searchString))
            }
            if (item is PersonBase) {
                analyticService.post(PersonSearchEvent(item.personId(), false))
            }
            if (item is DigestCard) {
                analyticService.post(SearchDigestEvent(SearchDigestEvent.Companion.Screen.CATALOG, item.id))
            }
        }
        router.navigateToItem(item, this)
    }

    /**
     * Drops the purchase listener before the base class handles orphaning.
     */
    override fun onOrphaned() {
        purchaseService.listeners.removeDelegate(this)
        super.onOrphaned()
    }

    override fun purchasesActualized() {

    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        fetchActiveSubscription()
    }

    override fun purchaseCanceled() {

    }

    override fun errorBillingUnavailable() {
    }

    /**
     * Emits true only when activeSubscription is non-null; re-emitting an unchanged value does not
     * notify StateFlow collectors.
     */
    private fun fetchActiveSubscription() {
        launch(Dispatchers.IO) {
            val hasSubscription = purchaseService.activeSubscription != null
            _hasSubscriptionState.emit(hasSubscription)
        }
    }
}
