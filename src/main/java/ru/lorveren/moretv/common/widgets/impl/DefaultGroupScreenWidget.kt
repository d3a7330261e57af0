/*
 * Fixes GroupScreenWidget's model type to GroupScreenWidgetModel, so a title-and-subtitles group
 * can be built from matching data and view sources plus sub-widgets, with no behavior added.
 */
package ru.lorveren.moretv.common.widgets.impl

import ru.lorveren.moretv.common.widgets.base.interfaces.GroupWidgetViewSource
import ru.lorveren.moretv.common.widgets.base.interfaces.Widget
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

class DefaultGroupScreenWidget(
    dataSource: WidgetDataSource<GroupScreenWidgetModel>,
    viewSource: GroupWidgetViewSource<GroupScreenWidgetModel>,
    subWidgets: List<Widget<*>>,
    context: Any?
) : GroupScreenWidget<GroupScreenWidgetModel>(dataSource, viewSource, subWidgets, context)
