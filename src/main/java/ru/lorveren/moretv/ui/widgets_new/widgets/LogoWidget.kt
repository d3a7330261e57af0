/*
 * Builds the logo widget by pairing a new LogoDataSource with the shared logoViewSource and an
 * empty name.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.Logo
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.LogoDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class LogoWidget private constructor(
    dataSource: DataSource<Logo>,
    viewSource: ViewSource<Logo>,
    name: String
) : AbstractWidget<Logo>(dataSource, viewSource, name) {
    companion object {
        /**
         * This operator lets callers write LogoWidget() as if calling the private constructor.
         */
        operator fun invoke(): LogoWidget {
            val dataSource = LogoDataSource()
            return LogoWidget(
                dataSource,
                logoViewSource,
                ""
            )
        }
    }
}
