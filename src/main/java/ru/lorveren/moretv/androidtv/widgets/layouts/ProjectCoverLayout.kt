/*
 * Lays out its widgets in one vertical column of full-width, 400-high items, and takes its uuid
 * from the widget list through getUuid.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.widgets_new.widgets.getUuid

class ProjectCoverLayout(
        widgets: List<Widget>
) : LinearLayout(widgets, Direction.vertical,
    UIEdgeInsets(
        0.0,
        0.0,
        25.0,
        0.0
    ), 0.0
) {
    override val uuid = widgets.getUuid()

    /**
     * This is a getter, so the width is read again from containerSize each time and follows the
     * container when it resizes; the 400 height stays fixed.
     */
    override val itemSize get() =
        Size(containerSize.width, 400.0)
}
