/*
 * Drives a group widget whose header items come from a data source and whose view comes from a
 * view source, alongside a list of sub-widgets of which one is selected at a time. The data-source
 * and view-source members are delegated to the two sources. The widget listens to its own data
 * source, so each refresh rebuilds the cached Binder items and notifies the delegate. Selecting an
 * index switches the current sub-widget, which widgets() returns next to this one. Binders carry
 * the selection and saved view state into and out of views as those views are attached and
 * detached.
 */
package ru.lorveren.moretv.common.widgets.impl

import android.content.Context
import android.view.View
import ru.lorveren.moretv.common.widgets.base.interfaces.GroupWidget
import ru.lorveren.moretv.common.widgets.base.interfaces.GroupWidgetView
import ru.lorveren.moretv.common.widgets.base.interfaces.GroupWidgetViewSource
import ru.lorveren.moretv.common.widgets.base.interfaces.Widget
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetContextView
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetItem

open class GroupScreenWidget<T>(
    private val dataSource: WidgetDataSource<T>,
    private val viewSource: GroupWidgetViewSource<T>,
    val subWidgets: List<Widget<*>>,
    override val context: Any?
) : GroupWidget<T>, WidgetDataSource<T> by dataSource, GroupWidgetViewSource<T> by viewSource,
    WidgetDataSource.Listener {
    /**
     * Fills valuesCache before any refresh can arrive; listeners is the delegated data source's
     * listener list.
     */
    init {
        rebuildValues()
        listeners.addDelegate(this)
    }

    override var delegate: Widget.Delegate? = null

    override fun dataSourceRefreshed() {
        rebuildValues()
        delegate?.widgetStateChanged()
    }

    private lateinit var valuesCache: List<WidgetItem<*>>

    private fun rebuildValues() {
        // Creates one Binder per data entry, in data order.
        valuesCache = data.mapIndexed { i, d -> Binder(d, i) }
    }

    /**
     * Null only when both sources return a null hash; otherwise a null part appears as text, e.g.
     * "widget->5|null".
     */
    override val hashValue: Int?
        get() = ("widget->" + dataSource.hashValue + "|" + viewSource.hashValue).takeIf { viewSource.hashValue != null || dataSource.hashValue != null }?.hashCode()

    override fun filterComponents(components: List<WidgetComponent>): List<WidgetComponent> {
        return components
    }

    override fun items(): List<WidgetItem<*>> {
        return valuesCache
    }

    /**
     * Index into subWidgets; it starts at 0, so the first sub-widget is current before any select
     * call.
     */
    protected var selectedWidget = 0

    // Switches to the given sub-widget and refreshes its data, notifying the delegate on changes.
    override suspend fun select(item: Int) {
        // Selecting the current index again neither notifies the delegate nor refreshes data.
        if (selectedWidget == item) return
        selectedWidget = item
        // The delegate can be told twice: once for the selection, and again when the new
        // sub-widget's refreshData returns true.
        delegate?.widgetStateChanged()
        currentSubWidget?.run {
            if (refreshData()) this@GroupScreenWidget.delegate?.widgetStateChanged()
        }
    }

    /**
     * An out-of-range index such as -1 or subWidgets.size gives null instead of throwing, and
     * widgets() then leaves it out.
     */
    protected val currentSubWidget: Widget<*>? get() = if (selectedWidget in 0 until subWidgets.size) subWidgets[selectedWidget] else null

    override fun subComponents(): List<WidgetComponent> {
        // Lists both sources and every sub-widget as components, not only the selected one.
        return listOf(dataSource, viewSource) + subWidgets
    }

    override fun widgets(): List<Widget<*>> {
        return listOfNotNull(this, currentSubWidget)
    }

    override fun transferState(other: Widget<*>): Boolean {
        return false
    }

    override fun transferData(other: WidgetDataSource<*>): Boolean {
        // Data transfer is passed on to the underlying data source, while state is never
        // transferred.
        return dataSource.transferData(other)
    }

    override fun makeView(context: Context): GroupWidgetView<T> {
        return viewSource.makeView(context).apply {
            // Hands this widget's context to views that accept one.
            if (this is WidgetContextView) widgetContext = this@GroupScreenWidget.context
        }
    }

    inner class Binder(override val value: T, index: Int) : WidgetItem<T> {
        private var viewState: Any? = null

        override fun attachView(view: View) {
            (view as? GroupWidgetView<T>)?.also {
                if (it is WidgetContextView) it.widgetContext = context
                it.delegate = widget
                it.set(value)
                // Restores the state that the last detachView saved for this item; it is null on
                // the first attach.
                it.viewState = viewState
                it.selectedItem = selectedWidget
            }
        }

        override fun detachView(view: View) {
            (view as? GroupWidgetView<T>)?.also { viewState = it.viewState }
        }

        override val viewType get() = this@GroupScreenWidget.viewType()


        override val widget: GroupWidget<T> get() = this@GroupScreenWidget
    }
}
