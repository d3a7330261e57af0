/*
 * Builds a view source from a factory function.
 */
@file:JvmName("ViewSourceKt")

package ru.lorveren.moretv.common.widgets.base.sources.viewsources

import android.content.Context
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetView
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetViewSource

inline fun <T, reified V: WidgetView<T>> viewSource(
    crossinline producer: (Context) -> V
): WidgetViewSource<T> =
    object: WidgetViewSource<T> {
        // The hash is the view type, so sources producing the same view class compare alike.
        override val hashValue: Int? get() = viewType()

        override fun makeView(context: Context): V = producer(context)

        // The type comes from the view class V, so every source built for the same class shares
        // one type.
        override fun viewType(): Int = V::class.hashCode()

        override fun filterComponents(components: List<WidgetComponent>): List<WidgetComponent> = components
    }
