/*
 * Ties a data source to a view source and wraps each data value, including nulls, in an item that
 * records its index. The widget listens to its data source. On every change report it rebuilds the
 * whole item list and then tells its own listeners. Reset is forwarded to the source, and failure
 * reports do nothing.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

import ru.lorveren.moretv.core_base.MulticastDelegate

abstract class AbstractWidget<ContentType> (
        val dataSource : DataSource<ContentType>,
        val viewSource: ViewSource<ContentType>,
        override val name: String? = null,
        val contentId: Int? = null,
        val screen: String? = null
): Widget, WidgetComponent(listOf(dataSource, viewSource)), DataSource.Listener {

    override val uuid: Int = 0
    override val listeners: MulticastDelegate<Widget.Listener> = MulticastDelegate()

    final override var items: List<SomeWidgetItem> = emptyList()
        private set

    init {
        dataSource.listeners.addDelegate(this)
    }

    override fun reset() {
        this.dataSource.reset()
    }

    /**
     * This init block runs after the one above, so the first item list is built only once the
     * widget is registered as a listener.
     */
    init {
        items = generateNewItems()
    }

    private fun generateNewItems(): List<SomeWidgetItem> {
        return dataSource.data.mapIndexed { i, value -> WidgetBaseItem(value, this, i) }
    }

    override fun dataSourceStateChanged() {
        items = generateNewItems()
        this.listeners {
            widgetStateChanged(this@AbstractWidget)
        }
    }

    override fun dataSourceUpdateFailed(error: Throwable) {}
}
