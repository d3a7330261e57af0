/*
 * SearchDataSource calls startSearch first, then one result callback.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

interface SearchResponseListener {

    fun haveEmptyResponse()
    fun haveNotEmptyResponse(size: Int)

    fun startSearch()
}
