/*
 * Stacks widgets vertically with no insets or spacing, each item as wide as the container. On
 * phones the height scales with the width, while on tablets it is fixed at 442.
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
import ru.lorveren.moretv.core.utils.isTablet

class ProjectCoverLayout(
    widgets: List<Widget>
) : LinearLayout(widgets, Direction.vertical, UIEdgeInsets.ZERO, 0.0) {

    companion object {
        /**
         * The phone height is width / ratio, so a 375-wide container gives a 420-high item.
         */
        private const val ratio = 0.8928571428571429
    }

    override val itemSize: Size<Double>
        get() {
            // A getter rather than a stored value, so the size follows containerSize whenever it
            // changes.
            return if (!Kodein.global.direct.instance<Context>().isTablet()) Size(
                width = containerSize.width,
                height = containerSize.width / ratio
            ) else Size(width = containerSize.width, height = 442.0)
        }
}
