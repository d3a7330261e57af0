/*
 * Factory functions that build a DefaultViewSource for a view class, using the class's KClass
 * hashCode as the integer view type, so all sources made for the same class share one pool key in
 * a given recycler. The reified and receiver forms forward to the explicit KClass function;
 * recycler defaults to ViewsRecycler.shared, and with null every view comes from producer.
 */
@file:JvmName("DefaultViewSourceKt")

package ru.lorveren.moretv.common.widgets_new.generic.viewSources

import android.content.Context
import android.view.View

import kotlin.reflect.KClass

import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView

/**
 * ViewType::class is usable here only because the function is inline with a reified parameter;
 * producer is noinline because it is stored in the created source.
 */
inline fun <ContentType, reified ViewType> viewSource(
    recycler: ViewsRecycler? = ViewsRecycler.shared, noinline producer: (Context) -> ViewType
): ViewSource<ContentType>
        where
        ViewType : WidgetView<ContentType>,
        ViewType : View = viewSource(recycler, ViewType::class, producer)

fun <ContentType, ViewType> viewSource(
    recycler: ViewsRecycler? = ViewsRecycler.shared, viewType: KClass<ViewType>,
    producer: (Context) -> ViewType
): ViewSource<ContentType>
        where
        ViewType : WidgetView<ContentType>,
        ViewType : View = DefaultViewSource(
    recycler,
    viewType.hashCode(),
    producer
)

/**
 * Receiver form of [viewSource]: this recycler pools the views.
 */
@JvmName("viewSourceIn")
fun <ContentType, ViewType> ViewsRecycler?.viewSource(
    viewType: KClass<ViewType>,
    producer: (Context) -> ViewType
): ViewSource<ContentType>
        where
        ViewType : WidgetView<ContentType>,
        ViewType : View = viewSource(this, viewType, producer)
