/*
 * Lays the given widgets out in a horizontal row, giving every item the same fixed size, which is
 * wider on tablets than on phones.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.core.utils.isTablet

class LogoLayout(
    widgets: List<Widget>
) : LinearLayout(widgets, Direction.horizontal, LogoInsets()) {

    /**
     * Evaluated once at construction, so the global Kodein container must already provide a
     * Context, and the size never changes afterwards.
     */
    override val itemSize: Size<Double> =
        if (Kodein.global.direct.instance<Context>().isTablet()) Size(146.0, 70.0) else Size(110.0, 70.0)
}
