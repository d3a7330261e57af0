/*
 * Builds a list widget over a fixed list of quality labels. Each row is a QualityWidgetLayout made
 * by the given factory and handled through ViewsRecycler.shared.
 */
package ru.lorveren.moretv.modules.player.ui

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget

internal class QualityListWidget(events: List<QualityLabel>): AbstractWidget<QualityLabel>(
    dataSource = staticDataSource(events),
    viewSource = viewSource(ViewsRecycler.shared, QualityWidgetLayout::class) { QualityWidgetLayout(it) }
)
