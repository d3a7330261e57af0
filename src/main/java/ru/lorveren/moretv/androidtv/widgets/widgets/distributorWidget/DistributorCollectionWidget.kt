/*
 * A distributor collection widget that joins a per-distributor data source to the shared
 * distributor card view source. The constructor is private, so callers write
 * DistributorCollectionWidget(id) or DistributorCollectionWidget(id, name) through the companion
 * invoke operator. The name defaults to null.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.distributorWidget

import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DistributorWidgetItemDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class DistributorCollectionWidget
private constructor(

    dataSource: DataSource<DistributorWidgetItem>,
    viewSource: ViewSource<DistributorWidgetItem>,
    name: String?
): AbstractWidget<DistributorWidgetItem>(dataSource, viewSource, name){

    companion object{
        /**
         * distributorId only selects which distributor the new data source serves. The view source
         * is the same shared instance for every widget.
         */
        operator fun invoke(distributorId : Int, name: String? = null) =
            DistributorCollectionWidget(
                DistributorWidgetItemDataSource(distributorId),
                distributorViewSource,
                name
            )
    }
}
