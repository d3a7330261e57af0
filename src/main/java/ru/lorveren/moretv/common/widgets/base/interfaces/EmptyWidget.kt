/*
 * Default members for a Unit widget with no content. A refresh reports false, and data and items
 * are empty. The view type is -1, and context and hashValue are null.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import android.content.Context
import ru.lorveren.moretv.common.multicast.MulticastDelegate

interface EmptyWidget : Widget<Unit> {
    override suspend fun refreshData(): Boolean = false
    override val listeners: MulticastDelegate<WidgetDataSource.Listener>
        get() = TODO("not implemented")
    override val data: List<Unit> get() = emptyList()
    override fun items(): List<WidgetItem<*>> = emptyList()
    override fun makeView(context: Context): WidgetView<Unit> = TODO("not implemented")

    override fun viewType(): Int = -1

    override val context: Any? get() = null
    override val hashValue: Int? get() = null
}
