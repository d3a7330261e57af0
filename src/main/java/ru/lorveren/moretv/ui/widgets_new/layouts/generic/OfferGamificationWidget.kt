/*
 * Builds the widget that shows the gamification state. It pairs an OfferGamificationDataSource
 * with OfferGamificationWidgetView views from the shared ViewsRecycler. The constructor is
 * private, so instances come only from the companion invoke. That call wires both sources and
 * always names the widget "trial".
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.dataSources.OfferGamificationDataSource
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.dataSources.OfferGamificationItem

/*
 * Виджет показываюший состояние геймификации
 */
class OfferGamificationWidget private constructor(
    dataSource: DataSource<OfferGamificationItem>,
    viewSource: ViewSource<OfferGamificationItem>,
    name: String
): AbstractWidget<OfferGamificationItem>(
    dataSource = dataSource,
    viewSource = viewSource,
    name = name
) {
    companion object {
        /**
         * Each call creates its own data source and view source.
         */
        operator fun invoke(): OfferGamificationWidget {
            val dataSource = OfferGamificationDataSource()
            // Views of this class are obtained through the shared recycler, and the lambda builds
            // a new OfferGamificationWidgetView from the argument it is given.
            val viewSource = viewSource(ViewsRecycler.shared, OfferGamificationWidgetView::class) {
                OfferGamificationWidgetView(it)
            }
            return OfferGamificationWidget(
                dataSource = dataSource,
                viewSource = viewSource,
                name = "trial"
            )
        }
    }
}
