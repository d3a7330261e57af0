/*
 * Ordered widget that carries a product together with a show flag.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import ru.lorveren.moretv.common.models.Product

class ProjectPaywallWidget(val show: Boolean, val product: Product): OrderedWidget
