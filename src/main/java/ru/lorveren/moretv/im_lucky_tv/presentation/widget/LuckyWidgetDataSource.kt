/*
 * Feeds the lucky widget exactly one placeholder item, and also acts as a coroutine scope through
 * its EntityScope delegate.
 */
package ru.lorveren.moretv.im_lucky_tv.presentation.widget

import kotlinx.coroutines.CoroutineScope

import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class LuckyWidgetDataSource : DataSource<LuckyWidgetItem>(),
    CoroutineScope by EntityScope() {

    /**
     * One element in the list means the widget shows one view.
     */
    override val data = arrayListOf(LuckyWidgetItem())

    override fun reset() {}
}
