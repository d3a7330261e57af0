/*
 * Wraps a ShowMoreDataSource in a widget whose items render as ShowMoreOvalView. Each factory call
 * builds a new view source over ViewsRecycler.shared. One factory creates the data source from a
 * content value, while the other reuses one supplied by the caller, so the caller shares its
 * state.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ShowMoreDataSource
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class ShowMoreOvalWidget<ContentType> private constructor(
        private val ds: ShowMoreDataSource<ContentType>,
        vs: ViewSource<ContentType>
) : AbstractWidget<ContentType>(ds, vs) {

    /**
     * isActive stores nothing itself: reads and writes go straight to the data source. Every
     * widget built on the same source therefore sees the same value.
     */
    var isActive: Boolean
    get() = ds.isActive
    set(newValue) { ds.isActive = newValue }

    companion object {
        operator fun <ContentType> invoke(content: ContentType): ShowMoreOvalWidget<ContentType> {
            val vs =  viewSource<ContentType, ShowMoreOvalView<ContentType>>(ViewsRecycler.shared) {
                ShowMoreOvalView(it)
            }
            return ShowMoreOvalWidget(ShowMoreDataSource(content), vs)
        }

        /**
         * Use this factory when the data source must be shared with, or controlled from, outside
         * this widget.
         */
        operator fun <ContentType> invoke(source: ShowMoreDataSource<ContentType>): ShowMoreOvalWidget<ContentType> {
            val vs =  viewSource<ContentType, ShowMoreOvalView<ContentType>>(ViewsRecycler.shared) {
                ShowMoreOvalView(it)
            }
            return ShowMoreOvalWidget(source, vs)
        }
    }
}
