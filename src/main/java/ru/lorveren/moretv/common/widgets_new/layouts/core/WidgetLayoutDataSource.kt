/*
 * Lets a layout ask its owner to attach a view to an item as it becomes visible and to release
 * that view when it leaves the visible area.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import ru.lorveren.moretv.common.widgets_new.widgets.SomeWidgetItem

interface WidgetLayoutDataSource {

    fun allocateViewForItem(item: SomeWidgetItem)

    fun releaseViewForItem(item: SomeWidgetItem)

}
