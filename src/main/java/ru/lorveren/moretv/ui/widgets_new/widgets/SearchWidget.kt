/*
 * Wraps a search data source of project cards in a widget and exposes the query text and a way to
 * stop searching. Reads and writes of the query go to the data source when it is a
 * SearchDataSource. Otherwise a read yields an empty string and a write only sets the backing
 * field.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SearchDataSource
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SearchResponseListener
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class SearchWidget private constructor(
    dataSource: DataSource<ProjectCard>,
    viewSource: ViewSource<ProjectCard>
) : AbstractWidget<ProjectCard>(dataSource, viewSource) {

    var searchString: String = ""
        get() = (dataSource as? SearchDataSource)?.searchString ?: ""
        set(value) {
            (dataSource as? SearchDataSource)?.searchString = value
            field = value
        }

    fun stopSearch() {
        (dataSource as? SearchDataSource)?.stopSearch()
    }

    companion object {
        /**
         * viewSource is the top-level property from SearchWidgetKt. The listener is handed only to
         * the data source.
         */
        operator fun invoke(searchResponseListener: SearchResponseListener) = SearchWidget(
            SearchDataSource(searchResponseListener),
            viewSource
        )
    }
}
