/*
 * Always supplies the same one-item list holding a blank TrialWidgetItem, and reset does nothing,
 * so this data never changes.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlinx.coroutines.CoroutineScope
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class TrialWidgetDataSource() : DataSource<TrialWidgetItem>(), CoroutineScope by EntityScope() {
    private val default = mutableListOf(TrialWidgetItem())
    override fun reset() {

    }

    override val data: List<TrialWidgetItem>
        get() {
            return default
        }
}
