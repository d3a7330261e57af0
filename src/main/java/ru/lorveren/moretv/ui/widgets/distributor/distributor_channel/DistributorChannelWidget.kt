/*
 * Ties a distributor channel to the generic widget base by pairing a data source with a view
 * source under a name.
 */
package ru.lorveren.moretv.ui.widgets.distributor.distributor_channel

import ru.lorveren.moretv.common.models.DistributorChannel
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class DistributorChannelWidget(dataSource: DataSource<DistributorChannel>, viewSource: ViewSource<DistributorChannel>, name: String) : AbstractWidget<DistributorChannel>(dataSource, viewSource, name) {

    companion object {

        /**
         * Operator invoke lets callers write DistributorChannelWidget(id, name); each call makes a
         * fresh data source for the id but shares one view source.
         */
        operator fun invoke(distributorChannelId: Int, name: String): DistributorChannelWidget {
            val source = DistributorChannelDataSource(distributorChannelId)
            return DistributorChannelWidget(source, distributorChannelViewSource, name)
        }
    }
}
