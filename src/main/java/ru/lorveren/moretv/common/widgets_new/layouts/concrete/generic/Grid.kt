/*
 * Abstract base layout that hands its widgets and insets to SimpleLayout and keeps vertical and
 * horizontal spacing for grid subclasses to use.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic

import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

abstract class Grid(widgets: List<Widget>,
                    insets: UIEdgeInsets,
                    val vSpacing: Double = 0.0,
                    val hSpacing: Double = 0.0
) : SimpleLayout(widgets, insets) {
}
