/*
 * A widget for one distributor's items, pairing a distributor item data source with
 * distributorViewSource through a private constructor.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DistributorWidgetItemDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class DistributorCollectionWidget private constructor(dataSource: DataSource<DistributorWidgetItem>, viewSource: ViewSource<DistributorWidgetItem>, name: String?) : AbstractWidget<DistributorWidgetItem>(dataSource, viewSource, name) {

  companion object {
    /**
     * invoke lets callers write DistributorCollectionWidget(distributorId), and name defaults to
     * null; each call creates a new data source for that distributor.
     */
    operator fun invoke(distributorId: Int, name: String? = null): DistributorCollectionWidget {
      val source = DistributorWidgetItemDataSource(distributorId)
      return DistributorCollectionWidget(source, distributorViewSource, name)
    }
  }
}
