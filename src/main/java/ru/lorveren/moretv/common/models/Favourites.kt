/*
 * Holds the list of Favourite entries that FavouritesKodable maps to the favourites key.
 */
package ru.lorveren.moretv.common.models

data class Favourites(val favourites:List<Favourite>)
