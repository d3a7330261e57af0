/*
 * Holds the favourites list that AddFavouriteHolderKodable reads and writes under a single
 * "favourites" key.
 */
package ru.lorveren.moretv.common.modules.requests

data class AddFavouriteHolder(val favourites: List<FavouriteHolder>)
