/*
 * Pairs a nullable distributor widget item with its integer position.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.DistributorWidgetItem

class DistributorItemWithPosition(val distributorWidgetItem: DistributorWidgetItem?, val position: Int)
