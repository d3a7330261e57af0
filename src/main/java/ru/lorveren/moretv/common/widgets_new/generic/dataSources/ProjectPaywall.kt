package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import ru.lorveren.moretv.common.models.Product

/**
 * The paywall widget's item: the product offered for purchase.
 */
data class ProjectPaywall(val product: Product)
