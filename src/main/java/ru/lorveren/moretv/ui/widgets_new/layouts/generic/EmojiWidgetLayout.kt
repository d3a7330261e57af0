/*
 * Stacks widgets vertically at full container width, with an item height that depends on whether
 * the device is a tablet.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.direct
import org.kodein.di.conf.global
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.extensions.isTablet

class EmojiWidgetLayout(widgets: List<Widget>) :
    LinearLayout(
        widgets = widgets,
        direction = Direction.vertical,
        insets = UIEdgeInsets(
            left = 0.0,
            top = 0.0,
            right = 0.0,
            bottom = -8.0
        )
    ) {

    /**
     * Recomputed on every read: the Context is fetched from the global Kodein container each time,
     * so a Context binding must exist whenever layout runs. Height is 240.0 on tablets and 160.0
     * otherwise.
     */
    override val itemSize: Size<Double>
        get() = Size(
            width = containerSize.width,
            height = if (Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<Context>() {}), null).isTablet) 240.0 else 160.0
        )
}
