/*
 * A horizontal project list with the parent's default insets, but it reports a fixed 160×270 item
 * size.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class SameProjectsHorizontalList(
        widgets: List<Widget>,
        itemSize: ProjectCardsSize,
        insets: UIEdgeInsets = UIEdgeInsets(0.0, 80.0, 40.0, 40.0)
): ProjectsHorizontalList(widgets, itemSize, insets) {

    /**
     * This override always returns 160×270, whatever ProjectCardsSize argument is passed on to the
     * parent.
     */
    override val itemSize get() = Size(160.0, 270.0)
}
