/*
 * Lays out description widgets in a vertical line with insets of 60 left, 40 right, 40 bottom and
 * 0 top. It passes 0.0 as the final LinearLayout argument.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.section

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class ProjectDescriptionLayout(
    widgets: List<Widget>
) : LinearLayout(
    widgets,
    Direction.vertical,
    UIEdgeInsets(
        top = 0.0,
        left = 60.0,
        bottom = 40.0,
        right = 40.0
    ),
    0.0
) {

    /**
     * Each item spans the container's full width at a fixed height of 245.
     */
    override val itemSize: Size<Double>
        get() = Size(containerSize.width, 245.0)


}
