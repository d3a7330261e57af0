/*
 * Callback that receives the favourite project card the user tapped.
 */
package ru.lorveren.moretv.modules.favourites.adapter

import ru.lorveren.moretv.common.models.FavoriteProjectCard

interface FavProjectsListener {
    fun onProjectCardClick(data: FavoriteProjectCard)
}
