/*
 * Picks a header view or an event view for each TvProgramItem and hands used views to an optional
 * recycler. viewTypeForValue gives one type per item subclass, and recycleView files each view
 * under the type that getViewType reads from it.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import android.content.Context
import android.view.View
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.RecyclingViewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.getViewType
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import ru.lorveren.moretv.ui.widgets_new.views.TvProgramEventView
import ru.lorveren.moretv.ui.widgets_new.views.TvProgramHeaderView

class TvProgramItemViewSource(recycler: ViewsRecycler? = null) :
    RecyclingViewSource<TvProgramItem>(recycler),
    KodeinGlobalAware {
    private val context by instance<Context>()

    override fun viewForValue(value: TvProgramItem?): WidgetView<TvProgramItem> {
        // A null item throws IllegalArgumentException, so placeholders must be handled before a
        // call reaches here.
        requireNotNull(value) { "This view source should be wrapped in a [SkeletonViewSource]" }
        return when(value){
            is TvProgramItem.Header -> TvProgramHeaderView(context)
            is TvProgramItem.Event -> TvProgramEventView(context)
        }
    }

    override fun recycleView(view: WidgetView<TvProgramItem>) {
        // Without a recycler the view is simply dropped, and the cast requires every view passed
        // in to be an Android View.
        recycler?.push(getViewType(view), view as View)
    }

    override fun viewTypeForValue(value: TvProgramItem?): Int {
        // Uses the hash of the runtime class, so every Header shares one type and every Event
        // shares another; null maps to 0.
        return value?.let { it::class.hashCode() } ?: 0
    }
}
