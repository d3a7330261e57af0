/*
 * A callback that ignores the widget item it receives; invoking it has no effect.
 */
package ru.lorveren.moretv.im_lucky.presentation.widget

import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.im_lucky.LuckyWidgetItem

internal object ItemSetListener : (WidgetItem<LuckyWidgetItem>) -> Unit {
    override fun invoke(item: WidgetItem<LuckyWidgetItem>) = Unit
}
