/*
 * Contract for reporting search view state, running searches and filter taps.
 */
package ru.lorveren.moretv.modules.search.views

interface SearchDelegate {
    fun changeSearchViewState(state: SearchViewState)
    suspend fun searchExecute(searchString: String)
    fun filterClick(searchString: String)
}
