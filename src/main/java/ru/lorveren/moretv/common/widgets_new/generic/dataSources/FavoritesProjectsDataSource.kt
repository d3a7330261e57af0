/*
 * Loads favourite project cards from a fixed endpoint path through the favourites repository, with
 * twenty nulls as initial data. Fetched lists are returned unchanged.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.services.repos.FavoriteProjectsRepository

class FavoritesProjectsDataSource(): RepositoryDataSource<FavoriteProjectCard, String, List<FavoriteProjectCard>>(
        "gondwana/v1/favourites/app/projects",
        repo,
        List(20) { null }
) {

    override fun onFetch(value: List<FavoriteProjectCard>): List<FavoriteProjectCard> = value

    companion object : KodeinGlobalAware {
        /**
         * The type is inferred from the declaration, and the value is resolved lazily and shared
         * by all instances.
         */
        private val repo: FavoriteProjectsRepository by instance()
    }
}
