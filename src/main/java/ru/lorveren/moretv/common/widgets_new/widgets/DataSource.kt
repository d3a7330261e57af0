/*
 * Base for components that supply a widget's values, which may include nulls, and report changes
 * or failures to registered listeners.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

import ru.lorveren.moretv.core_base.MulticastDelegate

abstract class DataSource<ContentType>(nestedComponents: List<WidgetComponent> = listOf()): WidgetComponent(nestedComponents) {

    abstract val data: List<ContentType?>
    val listeners = MulticastDelegate<Listener>()

    /**
     * AbstractWidget.reset forwards here.
     */
    abstract fun reset()

    interface Listener {
        fun dataSourceStateChanged()
        fun dataSourceUpdateFailed(error: Throwable)
    }

}
