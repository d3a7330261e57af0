/*
 * Callback that receives the DistributorWidgetItem that was selected.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import ru.lorveren.moretv.common.models.DistributorWidgetItem

interface DistributorSelector {
    fun selectDistributor(distributor: DistributorWidgetItem)
}
