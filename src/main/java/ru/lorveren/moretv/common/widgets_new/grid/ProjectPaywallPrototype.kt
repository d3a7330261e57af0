/*
 * Layout widget prototype that carries a product and a show flag.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

class ProjectPaywallPrototype(val show: Boolean, val product : Product) : LayoutWidgetPrototype
