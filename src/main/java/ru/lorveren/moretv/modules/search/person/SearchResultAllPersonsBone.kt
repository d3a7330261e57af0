/*
 * Shows the full list of person search results. The repository's search result state is narrowed
 * to a flow of person lists. A click on an item posts an analytics event in a background coroutine
 * while the router navigates to that item straight away.
 */
package ru.lorveren.moretv.modules.search.person

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonSearchEvent
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.models.PersonSearch
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.core.repositories.SearchRepository

class SearchResultAllPersonsBone : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {

    private val searchRepository by instance<SearchRepository>()
    internal val analyticService: AnalyticService by instance()
    private val router by instance<Router>()

    /**
     * Created once per bone, so every call of seed returns this same fragment instance.
     */
    private val fragment = SearchResultAllPersonFragment()

    override val seed = { fragment }
    var orientation = -1

    /**
     * Emits only for a non-empty query with a result; a blank query emits nothing, and a result
     * whose persons is null is dropped by filterNotNull.
     */
    val searchState: Flow<List<PersonSearch>> = searchRepository.searchResultState
        .filter { (query, result) -> query != null && query.isNotEmpty() && result != null }
        .map { it.second?.persons }
        .filterNotNull()

    fun onItemClick(item: Any) {
        // launch returns at once, so navigation below does not wait for the analytics post; only
        // PersonBase items produce an event.
        launch(Dispatchers.IO) {
            if (item is PersonBase) {
                analyticService.post(PersonSearchEvent(item.personId(), true))
            }
        }
        router.navigateToItem(item, this)
    }
}
