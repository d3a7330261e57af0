/*
 * Backs the search placeholder screen: it exposes the repository's top-projects state for the
 * fragment to collect and handles item clicks. Dependencies come from the global Kodein container.
 * Background work runs in an EntityScope on Dispatchers.IO. A click posts an analytics event for
 * persons in the background, while navigation runs at once on the calling thread.
 */
package ru.lorveren.moretv.modules.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonPreSearchEvent
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.models.TopProjects
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.core.repositories.SearchRepository

class SearchPlaceholderBone : Phalanx(), SearchGroupIndicator, KodeinGlobalAware,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    private val searchRepository: SearchRepository by instance()

    val analyticService: AnalyticService by instance()

    private val router: Router by instance()

    private val fragment = SearchPlaceholderFragment()

    /**
     * The seed returns the same fragment instance on every call, unlike LoadingSearchBone, which
     * creates a new one each time.
     */
    override val seed: () -> SearchPlaceholderFragment = { fragment }

    val topProjectsState: StateFlow<TopProjects?> = searchRepository.topProjectsState

    fun onItemClick(item: Any) {
        // The launch does not block, so router.navigateToItem below runs without waiting for the
        // post to finish. Only PersonBase items produce an event.
        launch(Dispatchers.IO) {
            if (item is PersonBase) {
                analyticService.post(PersonPreSearchEvent(item.personId()))
            }
        }
        router.navigateToItem(item, this)
    }
}
