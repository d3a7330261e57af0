/*
 * Lets a layout switch tabs by index and holds the window groups for each tab.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.tabs

import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow

interface TabsSelectedLayout {
    fun select(index: Int)

    var relatedLayouts: List<List<LayoutWindow>>
}
