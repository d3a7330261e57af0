/*
 * Lays out one header widget built from a single optional content value and a view source. The
 * layout has exactly that one item, and its rect spans the whole layout size with the insets taken
 * back out.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic

import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.addingInsets
import ru.lorveren.moretv.common.widgets_new.layouts.inverted
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget

/**
 * The header value is wrapped in a one-element list, null included, so the layout still holds one
 * widget when headerHolder is null. The header's size comes from calculateLayoutSize.
 */
abstract class HeaderLayout<ContentType>(headerHolder: ContentType?,
                                         insets: UIEdgeInsets = UIEdgeInsets.ZERO,
                                         headerViewSource: ViewSource<ContentType>
) : SimpleLayout(listOf(widget(staticDataSource<ContentType>(listOf(headerHolder)), headerViewSource)), insets) {

    // The header fills the whole layout area without its insets
    override fun rectForItem(position: Int) = Rect(Point(0.0, 0.0), calculateLayoutSize().addingInsets(layoutInsets.inverted()))
}
