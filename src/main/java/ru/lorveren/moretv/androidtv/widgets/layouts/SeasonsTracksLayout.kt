/*
 * Places widgets in a horizontal row of fixed 245×182 items, and takes its uuid from the widget
 * list through getUuid.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.widgets_new.widgets.getUuid

class SeasonsTracksLayout (widgets: List<Widget>) :
    LinearLayout(
        widgets, Direction.horizontal, UIEdgeInsets(0.0,
        30.0 * 2,
        30.0,
        40.0
    ), 10.0
) {
    /**
     * This value is stored once and does not depend on containerSize; one of the insets above is
     * written as 30.0 * 2, which gives 60.
     */
    override val itemSize = Size(245.0,182.0)
    override val uuid: Int = widgets.getUuid()
}
