/*
 * Pairs RknWidgetItem data with RknWidgetView through AbstractWidget, and its companion invoke
 * gives the default wiring under the name "rkn".
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.RknWidgetDataSource
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.RknWidgetItem
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class RknWidget(
    dataSource: DataSource<RknWidgetItem>,
    viewSource: ViewSource<RknWidgetItem>,
    name: String
) : AbstractWidget<RknWidgetItem>(dataSource, viewSource, name) {

    companion object {
        /**
         * Each call makes a new RknWidgetDataSource and also a new view source. The paywall widget
         * instead reuses one top-level view source. Both view sources are given
         * ViewsRecycler.shared and their view class.
         */
        operator fun invoke(): RknWidget {
            val dataSource = RknWidgetDataSource()
            return RknWidget(
                dataSource = dataSource,
                viewSource = viewSource(ViewsRecycler.shared, RknWidgetView::class) { context ->
                    RknWidgetView(context)
                },
                name = "rkn"
            )
        }
    }
}
