/*
 * Combines the widget, data source, group view source and selection delegate roles.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

interface GroupWidget<T> : Widget<T>, WidgetDataSource<T>, GroupWidgetViewSource<T>, GroupWidgetView.Delegate
