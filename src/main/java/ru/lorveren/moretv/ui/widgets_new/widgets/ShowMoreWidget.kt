/*
 * Wraps a ShowMoreDataSource in a widget whose items render as ShowMoreView. Each factory call
 * builds a new view source over ViewsRecycler.shared. One factory creates the data source from a
 * single content value, while the other reuses the caller's, so state such as isActive is shared
 * with it.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ShowMoreDataSource
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class ShowMoreWidget<ContentType> private constructor(
        private val ds: ShowMoreDataSource<ContentType>,
        vs: ViewSource<ContentType>
) : AbstractWidget<ContentType>(ds, vs) {

    /**
     * This property is delegated entirely to the data source. Toggling it affects every widget
     * that holds the same ShowMoreDataSource.
     */
    var isActive: Boolean
    get() = ds.isActive
    set(newValue) { ds.isActive = newValue }

    companion object {
        operator fun <ContentType> invoke(content: ContentType): ShowMoreWidget<ContentType> {
            val vs =  viewSource<ContentType, ShowMoreView<ContentType>>(ViewsRecycler.shared) {
                ShowMoreView(it)
            }
            return ShowMoreWidget(ShowMoreDataSource(content), vs)
        }

        /**
         * This factory wraps an existing data source rather than creating one, so the caller keeps
         * control of its state.
         */
        operator fun <ContentType> invoke(source: ShowMoreDataSource<ContentType>): ShowMoreWidget<ContentType> {
            val vs =  viewSource<ContentType, ShowMoreView<ContentType>>(ViewsRecycler.shared) {
                ShowMoreView(it)
            }
            return ShowMoreWidget(source, vs)
        }
    }
}
