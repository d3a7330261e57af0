/*
 * A widget view that tracks a selected index. By default the delegate is null and assignments to
 * it are discarded.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

interface GroupWidgetView<T> : WidgetView<T> {
    var selectedItem: Int
    var delegate: Delegate? get() = null; set(v) {}

    interface Delegate {
        suspend fun select(item: Int)
    }
}
