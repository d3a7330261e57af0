/*
 * Supplies a fixed list holding one default RknWidgetItem, built once per instance and returned on
 * every read of data. reset does nothing.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class RknWidgetDataSource : DataSource<RknWidgetItem>(), CoroutineScope {

    private val entityScope: CoroutineScope = EntityScope()
    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    /**
     * The list is never changed afterwards, so every read sees the same single entry.
     */
    private val defaultItems = ArrayList<RknWidgetItem>((1)).apply {
        (1..1).forEach {
            add(RknWidgetItem())
        }
    }

    override val data: List<RknWidgetItem?>
        get() = defaultItems

    override fun reset() {}
}
