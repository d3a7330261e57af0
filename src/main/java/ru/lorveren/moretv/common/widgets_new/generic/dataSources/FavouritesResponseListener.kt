/*
 * Reports a favourites response as either empty or non-empty with its size.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

interface FavouritesResponseListener {
    fun haveEmptyResponse()

    fun haveNotEmptyResponse(size: Int)
}
