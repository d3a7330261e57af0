/*
 * Contract for a layout that owns groups of windows and selects one group by index.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tabs

import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow

interface TabsSelectedLayout {

    var relatedLayouts: List<List<LayoutWindow>>

    fun select(index: Int)
}
