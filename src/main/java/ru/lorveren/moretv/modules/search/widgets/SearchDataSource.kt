/*
 * Serves search results to a widget. Every assignment to searchString cancels the pending job and
 * starts a new one. That job waits 300 ms, runs SearchRequest with the string at that moment,
 * stores the list and notifies listeners. refreshData repeats this and also notifies listeners at
 * once, before new results arrive. stopSearch cancels the pending job.
 */
package ru.lorveren.moretv.modules.search.widgets

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.search.SearchRequest
import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

class SearchDataSource : WidgetDataSource<ProjectCard> {

    private var realData = emptyList<ProjectCard>()

    override val data: List<ProjectCard>
        get() = realData

    private var searchJob: Job? = null

    private val request = SearchRequest()

    var searchString: String = ""
        set(value) {
            field = value
            searchExecute()
        }


    private fun searchExecute() {
        // Cancelling here drops a search that is typed over within 300 ms, because delay is
        // cancellable.
        searchJob?.cancel()

        searchJob = GlobalScope.launchCatching {
            // debounce input before searching
            delay(300)
            // searchString is read after the delay, so the search uses the latest value.
            val searchResult = request.search(searchString)
            searchJob?.let {
                if (!it.isCancelled) realData = searchResult
            }
            listeners {
                it.dataSourceRefreshed()
            }
        }
    }

    override suspend fun refreshData(): Boolean {
        searchExecute()
        listeners {
            it.dataSourceRefreshed()
        }

        return true
    }

    fun stopSearch(){
        searchJob?.cancel()
    }


    override val listeners = MulticastDelegate<WidgetDataSource.Listener>()

    override fun transferData(other: WidgetDataSource<*>): Boolean = false

    override val hashValue: Int? = null
}
