/*
 * A horizontal linear layout for logo widgets. It passes fixed edge insets of 27, 80, 27 and 16 to
 * the base layout and gives every item one fixed size.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.logoWidget

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class LogoLayout(
    widgets: List<Widget>
) :
    LinearLayout(widgets, Direction.horizontal, UIEdgeInsets(27.0, 80.0, 27.0, 16.0)) {

    /**
     * This overrides the base layout's itemSize with a constant 126 by 21.5.
     */
    override val itemSize: Size<Double> = Size(126.0, 21.5)
}
