/*
 * Turns a data source and a view source into a widget that shows one item per data value.
 * Construction builds the item list from `data` and registers this widget as a data-source
 * listener. Each refresh rebuilds the list and tells `delegate` that the widget state changed.
 * Each item binds its value, the widget context and any saved view state to a view when attached,
 * and saves the view state again when detached. `transferState` takes over the items of a matching
 * widget, so saved view states carry over to the new widget.
 */
package ru.lorveren.moretv.common.widgets.impl

import android.content.Context
import android.view.View
import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.widgets.base.interfaces.Widget
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetContextView
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetItem
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetView
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetViewSource
import ru.lorveren.moretv.common.widgets.base.sources.datasources.matches

open class ScreenWidget<T>(val dataSource: WidgetDataSource<T>,
                           private val viewSource: WidgetViewSource<T>,
                           override val context: Any?
): Widget<T>, WidgetDataSource<T> by dataSource, WidgetViewSource<T> by viewSource, WidgetDataSource.Listener {
    /**
     * Holds one data value and its saved view state; `viewState` starts null and is updated on
     * every detach from a `WidgetView`.
     */
    protected data class Item<T>(override var widget: Widget<T>,
                                 override val value: T?,
                                 private var viewState: Any? = null,
                                 private val index: Int) : WidgetItem<T> {
        override fun attachView(view: View) {
            // Views that are not a `WidgetView` are neither bound nor used to save state.
            val widgetView = view as? WidgetView<T> ?: return
            (widgetView as? WidgetContextView)?.widgetContext = widget.context
            widgetView.set(value)
            // The state saved by the last `detachView` is restored here after the value is set.
            widgetView.viewState = viewState
        }

        override fun detachView(view: View) {
            val widgetView = view as? WidgetView<T> ?: return
            viewState = widgetView.viewState
        }

        override val viewType: Int
            get() = widget.viewType()
    }


    override fun dataSourceRefreshed() {
        rebuildItems()
        delegate?.widgetStateChanged()
    }

    /**
     * The list is built once before registering, so `items()` works even if the data source never
     * refreshes.
     */
    init {
        rebuildItems()
        dataSource.listeners.addDelegate(this)
    }

    /**
     * Assigned in `init` before any read, and replaced by `dataSourceRefreshed` and
     * `transferState`.
     */
    private lateinit var valuesCache: List<Item<T>>

    private fun rebuildItems() {
        // For data [a, b] this gives Item(a, index 0) and Item(b, index 1), both pointing at this
        // widget with no saved view state.
        valuesCache = data.mapIndexedTo(ArrayList(data.size)) {
            index, t ->
            Item<T>(widget = this, value = t, index = index)
        }
    }

    override fun items(): List<WidgetItem<*>> {
        return valuesCache
    }

    override fun makeView(context: Context): WidgetView<T> {
        return viewSource.makeView(context).apply {
            (this as? WidgetContextView)?.widgetContext = this@ScreenWidget.context
        }
    }

    protected open fun transferSingleItem(item: Item<T>): Item<T> {
        return item.copy(widget = this)
    }

    /**
     * Returns false and leaves the items unchanged when `matches` rejects `other`.
     */
    override fun transferState(other: Widget<*>): Boolean {
        @Suppress("UNCHECKED_CAST")
        if (!(this matches other)) {
            return false
        }
        other as ScreenWidget<T>
        // `copy` keeps each item's value, view state and index, and only points the item at this
        // widget.
        valuesCache = other.valuesCache.map(this::transferSingleItem)
        return true
    }

    override fun subComponents(): List<WidgetComponent> {
        return listOf(dataSource, viewSource)
    }

    override fun filterComponents(components: List<WidgetComponent>): List<WidgetComponent> {
        return components
    }

    override fun widgets(): List<Widget<*>> {
        return listOf(this)
    }

    override var delegate: Widget.Delegate? = null

    override val hashValue: Int?
        get() {
            // This is null only when both component hashes are null; for example, data hash 5 and
            // view hash null give "widget->5|null".hashCode().
            return if (viewSource.hashValue == null && dataSource.hashValue == null) null else "widget->${dataSource.hashValue}|${viewSource.hashValue}".hashCode()
        }
}
