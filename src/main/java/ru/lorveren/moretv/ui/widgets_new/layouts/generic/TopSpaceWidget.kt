/*
 * Builds a widget that holds only Fake data and is shown through the shared fakeViewSource
 * placeholder.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.models.Fake
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.FakeDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class TopSpaceWidget private constructor(dataSource: DataSource<Fake>, viewSource: ViewSource<Fake>, name: String): AbstractWidget<Fake>(dataSource, viewSource, name) {
    companion object {
        /**
         * Lets callers write TopSpaceWidget() while the constructor stays private. Each call
         * creates a new FakeDataSource, reuses the single fakeViewSource and passes an empty name.
         */
        operator fun invoke() : TopSpaceWidget {
            val ds = FakeDataSource()
            val vs = fakeViewSource
            return TopSpaceWidget(ds, vs, "")
        }
    }
}
