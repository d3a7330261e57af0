/*
 * A layout helper that carries exactly one WidgetDecoration.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

interface DecoratedWidgetViewSource: WidgetLayoutHelper {

    val decoration: WidgetDecoration
}
