/*
 * Runs a debounced background search for project cards. Every change to searchString notifies the
 * listener, cancels any running job and launches a new one. That job waits 300 ms, fetches
 * results, reports whether they are empty and notifies the data-source listeners.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.search.SearchRequest
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class SearchDataSource(private val listener: SearchResponseListener) : DataSource<ProjectCard>() {

    private var searchJob: Job? = null
    private val request = SearchRequest()

    var searchString: String = ""
        set(value) {
            field = value

            // Each assignment starts a new search, even one that repeats the current string.
            searchExecute()
        }

    // Only accepted while a search job exists and hasn't been cancelled
    private var realData: List<ProjectCard> = listOf()
        set(value) {
            if (searchJob?.isCancelled == false)
            {
                field = value

            }
        }

    override val data: List<ProjectCard>
        get() = realData

    override fun reset() {
        // The list is cleared before the job is cancelled, because the realData setter drops
        // writes once the job is cancelled.
        realData = listOf()
        searchJob?.cancel()

    }

    fun stopSearch() {
        searchJob?.cancel()
    }

    private fun searchExecute() {

        listener.startSearch()

        searchJob?.cancel()
        searchJob = GlobalScope.launchCatching {
            // This wait debounces typing: a newer searchString cancels this job during the delay.
            // Four characters typed within 300 ms search only the last string.
            delay(300)
            this@SearchDataSource.realData = request.search(searchString)

            // This reads realData rather than the fetched result, so a write rejected after
            // stopSearch reports the previous data.
            if (realData.isEmpty())
                listener.haveEmptyResponse()
            else
                listener.haveNotEmptyResponse(realData.size)

            // Data-source listeners are told only after the response callback.
            this@SearchDataSource.listeners.invoke { dataSourceStateChanged() }


        }

    }

}
