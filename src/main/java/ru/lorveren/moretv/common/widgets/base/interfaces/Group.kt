/*
 * Stores the index on the view first, then forwards it to the delegate when one is set.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

suspend fun GroupWidgetView<*>.select(item: Int) {
    selectedItem = item
    delegate?.select(item)
}
