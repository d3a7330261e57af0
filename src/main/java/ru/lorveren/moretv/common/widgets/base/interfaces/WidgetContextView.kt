/*
 * Lets a view hold an untyped widget context value.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

interface WidgetContextView {
    var widgetContext: Any?
}
