package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlinx.coroutines.GlobalScope
import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.favourites.GetFavouriteProjectsRequest
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class FavouritesDataSource : DataSource<ProjectCard>() {

    @Volatile
    private var realData: MutableList<ProjectCard> = mutableListOf()

    init {
        searchExecute()
    }


    override val data: List<ProjectCard>
        get() = realData

    private fun searchExecute() {
        GlobalScope.launchCatching {
            // A failed or empty read counts as no favourites, so listeners are still notified.
            val favourites = GetFavouriteProjectsRequest().read().getOrNull() ?: emptyList<FavoriteProjectCard>()
            // Loaded projects are collected into a new list that replaces the current data
            val loaded = mutableListOf<ProjectCard>()
            for (card in favourites) {
                loaded.add(card.project)
            }
            realData = loaded
            listeners.invoke { dataSourceStateChanged() }
        }
    }

    override fun reset() {
        // Swaps in a new list; a load still running replaces it when it finishes.
        realData = mutableListOf()
    }
}
