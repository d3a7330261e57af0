/*
 * Works out whether the playing project is in the user's favourites and repaints the overlay's
 * favourite, like and dislike buttons. The favourite result goes into the caller's BooleanRef, so
 * the caller can read it after the call. The like state is kept in currentLike.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlin.jvm.internal.Ref
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.requests.DeleteFavouriteHolder

/**
 * Проверяет, находится ли проект в избранном, и обновляет кнопки избранного и оценок
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun BaseTvOverlay<*, *>.checkInFavorites(inF: Ref.BooleanRef, localItem: VodItem) {
        // If the check fails or yields null, the function returns before touching the flag or any
        // button.
        val inFavorites = favoritesRepository.getCheck()
            .getOrNull() as List<DeleteFavouriteHolder>? ?: return
        // An empty list leaves inF as the caller set it, so an earlier true is kept.
        if (inFavorites.isNotEmpty()) {
            inF.element = inFavorites.any { favorite ->
                val projectId = localItem.info.project.id
                projectId == favorite.externalId
            }
        }

        // With no binding, neither the buttons nor currentLike are updated.
        binding?.let {
            with(it) {
                if (inF.element) {
                    favoriteBtn.setImage(R.drawable.favorite_fill_btn_selector)
                } else {
                    favoriteBtn.setImage(R.drawable.favorite_empty_btn_selector)
                }

                val localProjectId = localItem.info.project.id
                currentLike = impressionsRepository.checkInImpressions(localProjectId)
                // Example: like gives a filled like and an empty dislike. Any value other than
                // like or dislike leaves both empty.
                when (currentLike) {
                    ImpressionsType.like -> {
                        likeBtn.setImage(R.drawable.ic_like_fill)
                        dislikeBtn.setImage(R.drawable.ic_dislike_empty)
                    }
                    ImpressionsType.dislike -> {
                        likeBtn.setImage(R.drawable.ic_like_empty)
                        dislikeBtn.setImage(R.drawable.ic_dislike_fill_project)
                    }
                    else -> {
                        likeBtn.setImage(R.drawable.ic_like_empty)
                        dislikeBtn.setImage(R.drawable.ic_dislike_empty)
                    }
                }
            }
        }
    }
