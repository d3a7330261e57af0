/*
 * Shows at most 20 favorite projects and decides whether a show-more entry is active. The factory
 * builds one FavoritesProjectsDataSource and uses it two ways: a copy cut to limit feeds the base
 * widget, and ShowMoreDataSource wraps the full list. When the widget hears of a data change or a
 * load failure, it counts the full list again, so the show-more flag follows the real count.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.FavoritesProjectsDataSource
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ShowMoreDataSource
import ru.lorveren.moretv.common.widgets_new.generic.transform
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * Виджет проектов в "Избранном"
 */

class FavoritesProjectsWidget private constructor(
    collectionPath: String,
    projectsSource: FavoritesProjectsDataSource,
    limitedSource: DataSource<FavoriteProjectCard>,
    showMoreSource: ShowMoreDataSource<FavoritesProjectsDataSource>,
    viewSource: ViewSource<FavoriteProjectCard>,
    name: String?
) : AbstractWidget<FavoriteProjectCard>(limitedSource, viewSource, name) {

    companion object {
        /**
         * Callers write FavoritesProjectsWidget(path) through this operator, which wires all three
         * sources to the same raw source.
         */
        operator fun invoke(path: String, name: String? = null): FavoritesProjectsWidget {
            val sourceRaw = FavoritesProjectsDataSource()
            val source = sourceRaw.transform { it.take(limit) }

            val sourceMore = ShowMoreDataSource(content = sourceRaw)

            return FavoritesProjectsWidget(
                path,
                sourceRaw,
                source,
                sourceMore,
                favoritesProjectsViewSource,
                name
            )
        }

        const val limit: Int = 20
    }

    private val limitedSource: DataSource<FavoriteProjectCard>
    val collectionPath: String
    val showMoreSource: ShowMoreDataSource<FavoritesProjectsDataSource>
    val projectsSource: FavoritesProjectsDataSource

    init {
        this.projectsSource = projectsSource
        this.collectionPath = collectionPath
        this.limitedSource = limitedSource
        this.showMoreSource = showMoreSource
        // This runs after all four fields are assigned, because updateMoreVisibility reads
        // showMoreSource and projectsSource.
        updateMoreVisibility()
    }

    override fun dataSourceStateChanged() {
        super.dataSourceStateChanged()
        updateMoreVisibility()
    }

    override fun dataSourceUpdateFailed(error: Throwable) {
        super.dataSourceUpdateFailed(error)
        updateMoreVisibility()
    }

    private fun updateMoreVisibility() {
        // Null items are not counted: 25 items gives 25 > 20, so show-more is active, while
        // exactly 20 keeps it inactive.
        showMoreSource.isActive = projectsSource.data.filterNotNull().size > limit

    }
}
