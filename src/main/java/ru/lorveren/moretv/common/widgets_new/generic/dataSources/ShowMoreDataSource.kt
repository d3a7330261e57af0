/*
 * Wraps one fixed item, exposed as a one-element list while isActive is true and as an empty list
 * otherwise. Toggling isActive notifies listeners.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import ru.lorveren.moretv.common.widgets_new.layouts.onChange
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class ShowMoreDataSource<ContentType>(val content: ContentType) : DataSource<ContentType>() {

    var isActive: Boolean by onChange(true) {
            old, new ->
        if (old != new)
        {
            listeners.invoke { dataSourceStateChanged() }
        }
    }

    override val data: List<ContentType>
        get() = if (isActive) listOf(content) else emptyList()

    /**
     * Nothing to clear: the content is fixed at construction.
     */
    override fun reset() {}
}
