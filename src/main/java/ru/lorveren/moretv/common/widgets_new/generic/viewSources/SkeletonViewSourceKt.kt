/*
 * Extension functions that wrap a view source in a SkeletonViewSource; they differ only in where
 * the anchor type comes from: an explicit Int, the reified class's KClass hashCode, or the layout
 * resource id, which then doubles as the layout inflated for each placeholder.
 */
@file:JvmName("SkeletonViewSourceKt")

package ru.lorveren.moretv.common.widgets_new.generic.viewSources

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

fun <ContentType, AnchorType> ViewSource<ContentType>.skeleton(
    recycler: ViewsRecycler? = ViewsRecycler.shared, anchorType: Int,
    producer: (Context) -> AnchorType
): ViewSource<ContentType> where AnchorType : View
{
    return SkeletonViewSource(this, recycler, anchorType, producer)
}

inline fun <ContentType, reified AnchorType>
        ViewSource<ContentType>.skeleton(
    recycler: ViewsRecycler? = ViewsRecycler.shared,
    noinline producer: (Context) -> AnchorType
): ViewSource<ContentType>
        where AnchorType : View
{
    return skeleton(recycler, AnchorType::class.hashCode(), producer)
}

fun <ContentType> ViewSource<ContentType>.skeleton(
    layoutId: Int, recycler: ViewsRecycler? = ViewsRecycler.shared
): ViewSource<ContentType> {
    return this.skeleton(recycler, layoutId, {
        // With a null parent the inflated root gets no layout params here; SkeletonViewSource sets
        // MATCH_PARENT params on it afterwards.
        LayoutInflater.from(it).inflate(layoutId, null)
    })
}

/**
 * Call form of [skeleton] taking the nested source as an argument.
 */
fun <ContentType> skeleton(viewSource: ViewSource<ContentType>, layoutId: Int): ViewSource<ContentType> =
    viewSource.skeleton(layoutId)
