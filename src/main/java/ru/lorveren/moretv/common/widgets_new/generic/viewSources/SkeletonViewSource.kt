/*
 * Wraps another view source so that a null value gets a placeholder view while non-null values go
 * straight to the nested source. Placeholders are built by producer, stretched to MATCH_PARENT and
 * wrapped in a SkeletonView frame; they are pooled in the recycler under a type shifted by
 * anchorType, and recycleView sends views that fail the skeleton check on to the nested source.
 */
package ru.lorveren.moretv.common.widgets_new.generic.viewSources

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.viewType

internal class SkeletonViewSource<ContentType>(
    val nestedViewSource: ViewSource<ContentType>,
    recycler: ViewsRecycler?,
    val anchorType: Int,
    val producer: (Context) -> View
) : RecyclingViewSource<ContentType>(recycler, listOf(nestedViewSource)),
    KodeinGlobalAware
{

    private val context by instance<Context>()

    override fun viewForValue(value: ContentType?): WidgetView<ContentType> {
        if (value != null)
        {
            return nestedViewSource.viewForValue(value)
        }
        // For null this is the nested type plus anchorType, e.g. nested 10 and anchor 3 give 13.
        val type = viewTypeForValue(value)
        val recycled = recycler?.pop(type)
        if (recycled != null) {
            @Suppress("UNCHECKED_CAST")
            return recycled as SkeletonView<ContentType>
        }
        val skeletonView = producer(context)
        skeletonView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return SkeletonView(context, skeletonView)
    }

    override fun recycleView(view: WidgetView<ContentType>) {
        // Views that fail this check are returned to the nested source only when it is a
        // RecyclingViewSource; otherwise they are dropped without pooling.
        if (view is SkeletonView && view.viewType == anchorType)
        {
            val viewType = view.item.viewType
            recycler?.push(viewType, view as View)
        } else {
            (nestedViewSource as? RecyclingViewSource)?.recycleView(view)
        }
    }

    override fun viewTypeForValue(value: ContentType?): Int {
        val nestedType = nestedViewSource.viewTypeForValue(value)
        if (value == null)
        {
            // Plain Int addition, so a large sum wraps around instead of failing.
            return nestedType + anchorType // Avoid types collision
        }
        return nestedType
    }

    private class SkeletonView<ContentType>(
        context: Context, val nestedView: View
    ) : FrameLayout(context), WidgetView<ContentType> {

        override lateinit var item: WidgetItem<ContentType>

        init
        {
            addView(nestedView)
            isFocusable = nestedView.isFocusable
            // The frame takes focus only when none of its descendants wants it.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

    }
}
