/*
 * Groups layout windows under a name, storing a null name as empty, and also accepts a single
 * window.
 */
package ru.lorveren.moretv.common.widgets_new

import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow

class NamedLayout(name: String? = null, val layouts: List<LayoutWindow>) {
    val name: String = name ?: ""

    constructor(name: String?, layout: LayoutWindow) : this(name, listOf(layout))
}
