/*
 * Wires a single-item data source to a view factory that builds LuckyWidgetView instances, which
 * yields a self-contained widget for the generic widget framework. Callers write LuckyWidget(),
 * which resolves to the companion's invoke operator.
 */
package ru.lorveren.moretv.im_lucky_tv.presentation.widget

import org.koin.core.component.KoinComponent

import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class LuckyWidget private constructor(
    dataSource: DataSource<LuckyWidgetItem>,
    viewSource: ViewSource<LuckyWidgetItem>
) : AbstractWidget<LuckyWidgetItem>(dataSource, viewSource), KoinComponent {

    companion object {
        /**
         * The private constructor makes this the only way to build one.
         */
        operator fun invoke(): LuckyWidget {
            // Each call creates a new data source, so separate widgets do not share item lists.
            val dataSource = LuckyWidgetDataSource()
            // Views come from the shared recycler, keyed by the LuckyWidgetView class, so recycled
            // views of that class can be reused before the lambda builds a new one.
            val viewSource = viewSource(
                ViewsRecycler.shared,
                LuckyWidgetView::class
            ) { context -> LuckyWidgetView(context) }

            return LuckyWidget(dataSource, viewSource)
        }
    }
}
