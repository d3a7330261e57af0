/*
 * Stacks trial widgets vertically at container width, with a fixed height of 420.0 on a tablet and
 * 480.0 elsewhere. The third inset value is -8.0 and the others are 0.0.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.extensions.isTablet

class TrialWidgetLayout(widgets: List<Widget>) : LinearLayout(widgets, Direction.vertical, UIEdgeInsets(0.0,0.0,-8.0,0.0)) {
    override val itemSize: Size<Double>
        get() = Size(containerSize.width, Kodein.global.direct.instance<Context>().run {
            // The context is fetched from global Kodein whenever itemSize is read, so the height
            // follows the current isTablet result.
            if (isTablet) 420.0 else 480.0
        })
}
