/*
 * A logo widget built from a new LogoDataSource and the shared logoViewSource. The constructor is
 * private, so callers create it with LogoWidget(), which takes no arguments. Every instance gets
 * the same fixed name.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.logoWidget

import ru.lorveren.moretv.common.models.Logo
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.LogoDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class LogoWidget
    private constructor(

        dataSource: DataSource<Logo>,
        viewSource: ViewSource<Logo>,
        name: String?

): AbstractWidget<Logo>(dataSource, viewSource, name) {
    companion object {
        operator fun invoke() = LogoWidget(
            LogoDataSource(),
            logoViewSource,
            ""
        )
    }
}
