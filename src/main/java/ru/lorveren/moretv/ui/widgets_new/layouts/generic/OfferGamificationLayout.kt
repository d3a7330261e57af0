/*
 * Stacks offer gamification widgets vertically in a linear layout with a bottom inset of -8. Each
 * item spans the container's width. Its height is 124 on a tablet and 140 otherwise, decided from
 * a Context looked up each time itemSize is read.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class OfferGamificationLayout(
    widgets: List<Widget>
): LinearLayout(
        widgets = widgets,
        direction = Direction.vertical,
        insets = UIEdgeInsets(top = 0.0, left = 0.0, bottom = -8.0, right = 0.0)
    ) {

    override val itemSize: Size<Double> get() {
        // The global Kodein container must already have a Context bound, or this direct lookup
        // fails during layout.
        val context: Context = Kodein.global.direct.instance()
        return Size(
            width = containerSize.width,
            height = if (context.isTablet) {
                124.0
            } else {
                140.0
            }
        )
    }
}
