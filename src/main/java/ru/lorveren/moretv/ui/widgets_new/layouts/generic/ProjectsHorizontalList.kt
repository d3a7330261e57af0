/*
 * Lays widgets out in a horizontal row where every item has the poster size given at construction,
 * by default getPosterSizeForHorizontalScrollable(), and where the spacing defaults to 16.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.more.tv.project_card.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

open class ProjectsHorizontalList(
    widgets: List<Widget>,
    private val posterSize: PosterSize = getPosterSizeForHorizontalScrollable(),
    spacing: Double = 16.0
) : LinearLayout(widgets, Direction.horizontal, UIEdgeInsets(0.0, 16.0, 0.0, 16.0), spacing) {

    /**
     * Converts the poster's width and height to Double; the item size does not depend on the
     * container size.
     */
    override val itemSize: Size<Double>
        get() = Size(width = posterSize.width.toDouble(), height = posterSize.height.toDouble())
}
