/*
 * Always provides one EmojiWidgetItem marker with no fetching. The same mutable list is returned
 * on every read, reset does nothing, and the coroutine scope is delegated to EntityScope.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlinx.coroutines.CoroutineScope
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class EmojiWidgetDataSource: DataSource<EmojiWidgetItem>(), CoroutineScope by EntityScope() {
    private val default = mutableListOf<EmojiWidgetItem>().apply { add(EmojiWidgetItem()) }
    override val data get() = default
    override fun reset() = Unit
}
