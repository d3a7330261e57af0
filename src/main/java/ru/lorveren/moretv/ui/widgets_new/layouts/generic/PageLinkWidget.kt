/*
 * Builds a widget for page-link cards. The companion's invoke pairs a data source for the given
 * widget id with a view source that creates PageLinkWidgetView instances through the shared
 * recycler, so callers write PageLinkWidget(id) instead of using the private constructor.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.models.PageLinkCard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.PageLinkDataSource
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.views.PageLinkWidgetView

class PageLinkWidget private constructor(
    dataSource: DataSource<PageLinkCard>,
    viewSource: ViewSource<PageLinkCard>,
    name: String
) : AbstractWidget<PageLinkCard>(dataSource, viewSource, name) {
    companion object {
        operator fun invoke(widgetId: Int): PageLinkWidget {
            val dataSource = PageLinkDataSource(widgetId)
            // The view class and a factory lambda are handed to viewSource together with
            // ViewsRecycler.shared, and the lambda passes its argument unchanged to
            // PageLinkWidgetView.
            val viewSource = viewSource(ViewsRecycler.shared,
                PageLinkWidgetView::class) { PageLinkWidgetView(it) }
            // Every instance gets the same name, whatever widgetId is.
            return PageLinkWidget(dataSource, viewSource, "WidgetPageLink")
        }
    }
}
