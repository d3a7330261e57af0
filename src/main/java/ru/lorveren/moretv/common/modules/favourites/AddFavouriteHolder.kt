/*
 * Request body wrapper that carries the favourites to add.
 */
package ru.lorveren.moretv.common.modules.favourites

data class AddFavouriteHolder(
        val favourites: List<FavouriteHolder>
)
