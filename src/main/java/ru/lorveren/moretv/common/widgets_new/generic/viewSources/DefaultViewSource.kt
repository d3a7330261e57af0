/*
 * Supplies widget views of one fixed type: viewForValue reuses a view taken from the recycler
 * under that type or builds a fresh one with producer, and recycleView hands a view back to the
 * recycler keyed by its item's viewType.
 */
package ru.lorveren.moretv.common.widgets_new.generic.viewSources

import android.content.Context
import android.view.View

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView

internal class DefaultViewSource<ContentType>(
    recycler: ViewsRecycler?,
    private val type: Int,
    private val producer: (Context) -> WidgetView<ContentType>
) : RecyclingViewSource<ContentType>(recycler), KodeinGlobalAware {

    /**
     * Resolved from the global Kodein container and passed to producer whenever no recycled view
     * is available.
     */
    private val context by instance<Context>()

    override fun viewForValue(value: ContentType?): WidgetView<ContentType> {
        val type = viewTypeForValue(value)
        val recycled = recycler?.pop(type)
        if (recycled != null) {
            @Suppress("UNCHECKED_CAST")
            return recycled as WidgetView<ContentType>
        }
        return producer(context)
    }

    override fun recycleView(view: WidgetView<ContentType>) {
        val viewType = view.item.viewType
        recycler?.push(viewType, view as View)
    }

    override fun viewTypeForValue(value: ContentType?): Int = type

}
