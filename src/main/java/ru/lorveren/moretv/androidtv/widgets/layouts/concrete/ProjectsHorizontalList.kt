/*
 * A horizontal row for project cards whose item size comes from a ProjectCardsSize entry.
 * Subclasses reuse its default insets and its final numeric argument of 10.0.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

open class ProjectsHorizontalList(
        widgets: List<Widget>,
        itemSize: ProjectCardsSize,
        insets: UIEdgeInsets = UIEdgeInsets(0.0, 80.0, 40.0, 40.0)
): LinearLayout(widgets, Direction.horizontal, insets, 10.0) {
    /**
     * Copied from the enum entry once, at construction. Subclasses that override this with a
     * getter return their own value instead.
     */
    override val itemSize: Size<Double> = itemSize.size
}
