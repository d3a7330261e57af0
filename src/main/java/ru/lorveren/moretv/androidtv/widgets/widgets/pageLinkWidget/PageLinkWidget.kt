/*
 * Builds page link widgets from only a widget id. The private constructor means instances come
 * only from the companion invoke operator, which ties a PageLinkDataSource for that id to views
 * taken from the shared recycler.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.pageLinkWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.PageLinkCard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.PageLinkDataSource
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class PageLinkWidget : AbstractWidget<PageLinkCard> {
    private constructor(
        dataSource: DataSource<PageLinkCard>,
        viewSource: ViewSource<PageLinkCard>,
        name: String
    ) : super(dataSource, viewSource, name)

    companion object {
        // Called as PageLinkWidget(widgetId); views come from ViewsRecycler.shared, with
        // placeholder_default as the skeleton layout.
        operator fun invoke(widgetId: Int) = PageLinkWidget(
            dataSource = PageLinkDataSource(widgetId),
            viewSource = viewSource(ViewsRecycler.shared, PageLinkWidgetView::class) { PageLinkWidgetView(it) }
                .skeleton(R.layout.placeholder_default),
            name = "WidgetPageLink"
        )
    }
}
