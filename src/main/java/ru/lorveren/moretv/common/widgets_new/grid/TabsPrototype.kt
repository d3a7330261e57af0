/*
 * Marked deprecated for the legacy grid, it nests other prototypes under an optional group title.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

@Deprecated("Legacy grid support")
class TabsPrototype(val groupTitle: String?, val prototypes: List<LayoutWidgetPrototype>): LayoutWidgetPrototype
