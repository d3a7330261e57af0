/*
 * Loads a sport grid and tracks the first channel from its first DistributorChannelLayout. Once
 * the grid loads, the holder subscribes to that layout's data source and refreshes
 * distributorChannel on every state change. Both properties stay null if no such layout exists.
 */
package ru.lorveren.moretv.modules.moretvsport

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.models.DistributorChannel
import ru.lorveren.moretv.common.widgets_new.grid.v1.GridWidget
import ru.lorveren.moretv.common.widgets_new.grid.v1.V1Grid
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.DistributorChannelLayout

class SportMobileGridHolder(grid: suspend () -> List<GridWidget>) :
        GridHolder(grid = V1Grid(grid)), KodeinGlobalAware, DataSource.Listener {

    var distributorDataSource: DataSource<DistributorChannel>? = null
        private set
    var distributorChannel: DistributorChannel? = null
        private set

    override suspend fun onGridLoaded(grid: List<LayoutWindow>) {
        // Only the first matching layout is used, and a null widget or data source leaves the
        // holder unsubscribed.
        distributorDataSource = grid.filterIsInstance<DistributorChannelLayout>().firstOrNull()?.widget?.dataSource
        distributorDataSource?.let { dataSource ->
            dataSource.listeners.addDelegate(this)
            // Reads any data already present instead of waiting for the next change.
            dataSourceStateChanged()
        }
    }

    override fun dataSourceStateChanged() {
        distributorChannel = distributorDataSource?.data?.firstOrNull()
    }

    override fun dataSourceUpdateFailed(error: Throwable) {

    }
}
