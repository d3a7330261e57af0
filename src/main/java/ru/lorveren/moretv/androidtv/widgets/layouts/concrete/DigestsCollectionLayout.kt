/*
 * Places digest cards in a horizontal row. Every card is 330 wide, and the card style passed to
 * the constructor sets the card height.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete

import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class DigestsCollectionLayout(
        widgets: List<Widget>,
        digestCardStyle: DigestCard.DigestCardStyle?
) : LinearLayout(widgets, Direction.horizontal,
    UIEdgeInsets(
        0.0,
        80.0,
        40.0,
        40.0
    ), 10.0
) {
    /**
     * Only SQUARE gives 330×330. Any other style, and also null, fails the equality check and
     * gives 330×180.
     */
    override val itemSize =
        Size(330.0,
            if (digestCardStyle != DigestCard.DigestCardStyle.SQUARE) 180.0 else 330.0)
}
