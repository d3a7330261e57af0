/*
 * Builds the lucky widget by pairing its data source with views of type LuckyWidgetView taken
 * through the shared views recycler. The private constructor means instances come only from the
 * companion invoke, which makes a new data source for each widget.
 */
package ru.lorveren.moretv.im_lucky

import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.im_lucky.presentation.widget.LuckyWidgetView

class LuckyWidget private constructor(
    dataSource: DataSource<LuckyWidgetItem>,
    viewSource: ViewSource<LuckyWidgetItem>
) : AbstractWidget<LuckyWidgetItem>(
    dataSource, viewSource
), KoinComponent {

    companion object {
        /**
         * Lets callers write LuckyWidget() even though the constructor is private.
         */
        operator fun invoke(): LuckyWidget {
            val ds = LuckyWidgetDataSource()
            // The lambda builds a LuckyWidgetView from the given context when the view source asks
            // for one.
            val vs = viewSource(
                ViewsRecycler.shared,
                LuckyWidgetView::class,
            ) { context ->
                LuckyWidgetView(context)
            }
            return LuckyWidget(ds, vs)
        }
    }

}
