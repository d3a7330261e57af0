/*
 * Builds the emoji widget under the name "emoji" by pairing an EmojiWidgetDataSource with a view
 * source that creates EmojiWidgetView instances. Because the constructor is private, the companion
 * invoke is the way to create one.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.EmojiWidgetDataSource
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.EmojiWidgetItem
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class EmojiWidget private constructor(
    dataSource: DataSource<EmojiWidgetItem>,
    viewSource: ViewSource<EmojiWidgetItem>,
    name: String
) : AbstractWidget<EmojiWidgetItem>(dataSource, viewSource, name) {
    companion object {
        /**
         * Each call creates a new data source, while views are obtained through the shared
         * ViewsRecycler.
         */
        operator fun invoke() =
            EmojiWidget(
                dataSource = EmojiWidgetDataSource(),
                viewSource = viewSource<EmojiWidgetItem, EmojiWidgetView>(ViewsRecycler.shared) { EmojiWidgetView(it) },
                name = "emoji"
            )
    }
}
