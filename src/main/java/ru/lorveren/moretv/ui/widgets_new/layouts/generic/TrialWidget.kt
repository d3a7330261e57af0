/*
 * Wraps trial content in a widget named "trial", which pairs a TrialWidgetDataSource with
 * TrialWidgetView views from the shared ViewsRecycler.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TrialWidgetDataSource
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TrialWidgetItem
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class TrialWidget private constructor(
    dataSource: DataSource<TrialWidgetItem>,
    viewSource: ViewSource<TrialWidgetItem>,
    name: String) : AbstractWidget<TrialWidgetItem>(dataSource, viewSource, name) {
    companion object {
        /**
         * This is the only way to build one, because the constructor is private. Unlike
         * TopSpaceWidget, each call creates its own view source as well as a new data source.
         */
        operator fun invoke(): TrialWidget {
            val ds = TrialWidgetDataSource()
            val vs = viewSource(ViewsRecycler.shared, TrialWidgetView::class) { context -> TrialWidgetView(context) } as ViewSource<TrialWidgetItem>
            return TrialWidget(ds, vs, "trial")
        }
    }
}
