/*
 * Builds the widget that pairs a WinkShelfDataSource with WinkShelfView instances from the shared
 * recycler, under the type name wink_shelf.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.dataSources.WinkShelfDataSource
import ru.lorveren.moretv.wink.shelf.domain.models.WinkShelfViewInfo
import ru.lorveren.moretv.wink.shelf.utils.WinkShelfParams

class WinkShelfWidgetView private constructor(
    dataSource: DataSource<WinkShelfViewInfo>,
    viewSource: ViewSource<WinkShelfViewInfo>,
    typeName: String,
) : AbstractWidget<WinkShelfViewInfo> (
    dataSource,
    viewSource,
    typeName,
) {
    /**
     * The constructor is private, so this invoke is the way to create the widget: callers write
     * WinkShelfWidgetView(params), and every view it builds shares that one params flow.
     */
    companion object {
        operator fun invoke(
            winkShelfParams: StateFlow<WinkShelfParams?>
        ): WinkShelfWidgetView {
            return WinkShelfWidgetView(
                dataSource = WinkShelfDataSource(),
                viewSource = viewSource(ViewsRecycler.shared, WinkShelfView::class, { context ->
                    WinkShelfView(context, winkShelfParams)
                }),
                typeName = "wink_shelf",
            )
        }
    }
}
