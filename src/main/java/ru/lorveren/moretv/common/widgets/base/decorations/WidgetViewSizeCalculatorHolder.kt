/*
 * Declares a layout helper that also carries a WidgetViewSizeCalculator for its view.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

interface WidgetViewSizeCalculatorHolder : WidgetLayoutHelper {
    val calculator: WidgetViewSizeCalculator
}
