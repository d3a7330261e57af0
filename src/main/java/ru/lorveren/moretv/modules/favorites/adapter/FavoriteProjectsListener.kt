/*
 * Callback the adapter invokes with the card a user tapped.
 */
package ru.lorveren.moretv.modules.favorites.adapter

import ru.lorveren.moretv.common.models.FavoriteProjectCard

interface FavoriteProjectsListener {
    fun onProjectCardClick(data: FavoriteProjectCard)
}
