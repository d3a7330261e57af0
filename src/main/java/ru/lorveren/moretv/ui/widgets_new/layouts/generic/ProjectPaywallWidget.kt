/*
 * Binds paywall data to its view through AbstractWidget. The companion invoke gives the default
 * wiring: a new ProjectPaywallDataSource, the shared projectPaywallViewSource and the name
 * "paywall".
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectPaywall
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectPaywallDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class ProjectPaywallWidget(
    dataSource: DataSource<ProjectPaywall>,
    viewSource: ViewSource<ProjectPaywall>,
    name: String
) : AbstractWidget<ProjectPaywall>(dataSource, viewSource, name) {

    companion object {
        /**
         * Lets callers write ProjectPaywallWidget() to get a fresh data source per widget with the
         * shared view source. The primary constructor still accepts other sources and names.
         */
        operator fun invoke(): ProjectPaywallWidget {
            val dataSource = ProjectPaywallDataSource()
            return ProjectPaywallWidget(
                dataSource = dataSource,
                viewSource = projectPaywallViewSource,
                name = "paywall"
            )
        }
    }
}
