/*
 * Runs debounced searches on the IO dispatcher and loads top projects and persons into state
 * flows. Setting searchString drives a search: new non-empty text cancels the pending job,
 * notifies the listener, waits 300 ms, queries, reports the result and stores it paired with its
 * text.
 */
package ru.lorveren.moretv.core.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.models.SearchResult
import ru.lorveren.moretv.common.models.TopPersons
import ru.lorveren.moretv.common.models.TopProjects
import ru.lorveren.moretv.common.modules.search.SearchWithPersonsRequest
import ru.lorveren.moretv.common.modules.search.TopPersonsRequest
import ru.lorveren.moretv.common.modules.search.TopProjectsRequest
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SearchResponseListener

class SearchRepository :
	KodeinGlobalAware,
	CoroutineScope by EntityScope(
		Dispatchers.IO,
	) {
	
	/**
	 * Search callbacks arrive on the IO coroutine, but a replayed result is reported on the thread
	 * that set searchString.
	 */
	var listener: SearchResponseListener? = null
	
	var searchString: String? = null
		set(value) {
			// Null or empty text is stored without a request or a listener call. Setting the same
			// text again replays the stored result for that text, or searches again if none is stored.
			when {
				value.isNullOrEmpty() -> {
					field = value
					searchJob?.cancel()
				}
				field != value -> {
					field = value
					
					executeSearch(value)
				}
				// Example: after "cat" completes, setting "cat" again reports the stored result at
				// once; while "cat" is still pending, the pair holds older text, so the search
				// restarts its delay.
				field == value -> if (searchResultState.value.first == value) {
					handleMessage(searchResultState.value.second)
				} else {
					executeSearch(value)
				}
			}
		}
	
	private val searchRequest = SearchWithPersonsRequest()
	
	private var searchJob: Job? = null
	
	/**
	 * The text is kept next to its result so that a result is replayed only for the text it was
	 * searched with.
	 */
	private val _searchResultState = MutableStateFlow<Pair<String?, SearchResult?>>(Pair(null, null))
	private val _topProjectsState = MutableStateFlow<TopProjects?>(null)
	private val _topPersonsState = MutableStateFlow<TopPersons?>(null)
	
	val searchResultState: StateFlow<Pair<String?, SearchResult?>> = _searchResultState.asStateFlow()
	val topProjectsState: StateFlow<TopProjects?> = _topProjectsState.asStateFlow()
	val topPersonsState: StateFlow<TopPersons?> = _topPersonsState.asStateFlow()
	
	fun fetchTopProjectsAndPersons() {
		launch(Dispatchers.IO) {
			// The two requests run one after the other, and a failed read leaves that flow's
			// previous value in place.
			TopProjectsRequest().read().getOrNull()?.let { _topProjectsState.tryEmit(it) }
			TopPersonsRequest().read().getOrNull()?.let { _topPersonsState.tryEmit(it) }
		}
	}
	
	fun stopSearch() {
		searchJob?.cancel()
	}
	
	private fun executeSearch(value: String) {
		listener?.startSearch()
		searchJob?.cancel()
		
		searchJob = launch(Dispatchers.IO) {
			// Debounce input before sending the request
			delay(300)
			
			val searchResult = searchRequest.search(value)
			
			// The listener is told before the pair is emitted.
			handleMessage(searchResult)
			_searchResultState.emit(Pair(value, searchResult))
		}
	}
	
	private fun handleMessage(searchResult: SearchResult?) {
		if (searchResult?.isEmpty() == true) {
			listener?.haveEmptyResponse()
		} else {
			// A null result is reported as non-empty with a count of 0.
			listener?.haveNotEmptyResponse(searchResult?.size() ?: 0)
		}
	}
}
