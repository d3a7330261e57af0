/*
 * Lays out the given widgets in one horizontal row on the shared LinearLayout with fixed edge
 * insets. The itemSize override reports 840 by 272 for every item.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class SliderLayout(widgets: List<Widget>) : LinearLayout(
    widgets = widgets,
    direction = Direction.horizontal,
    insets = UIEdgeInsets(0.0, 80.0, 0.0, 40.0)
) {
    override val itemSize: Size<Double> = Size(840.0, 272.0)
}
