/*
 * Always provides one Fake item, building a new list and a new Fake on each read of data.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import ru.lorveren.moretv.common.models.Fake
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class FakeDataSource() : DataSource<Fake>() {
    override fun reset() = Unit
    override val data get() = listOf(Fake())
}
