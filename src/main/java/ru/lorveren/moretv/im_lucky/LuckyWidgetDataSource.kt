/*
 * Supplies the widget with a fixed list of one empty item, so the widget has exactly one entry to
 * show.
 */
package ru.lorveren.moretv.im_lucky

import kotlinx.coroutines.CoroutineScope
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class LuckyWidgetDataSource : DataSource<LuckyWidgetItem>(), CoroutineScope by EntityScope() {

    /**
     * Built once per instance; data returns this same list on every read.
     */
    private val defaultItems: List<LuckyWidgetItem> =
        arrayListOf<LuckyWidgetItem>().also {
            it.add(LuckyWidgetItem())
        }

    override val data: List<LuckyWidgetItem>
        get() = defaultItems

    /**
     * Nothing to clear, since the shown code never changes the list.
     */
    override fun reset() = Unit
}
