/*
 * Lays out cast cards in a horizontal row with 16.0 side insets and 8.0 spacing. Card size is
 * fixed and depends only on whether the device is a tablet.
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

class CastCollectionLayout(
    widgets: List<Widget>,
    private val sizer: EightColSizer
) : LinearLayout(
    widgets,
    Direction.horizontal,
    insets = UIEdgeInsets(top = 0.0, left = 16.0, bottom = 0.0, right = 16.0),
    spacing = 8.0
) {
    override val itemSize: Size<Double>
        get() {
            val width: Double
            val height: Double
            // The Context comes from the global Kodein container on every read of itemSize, so the
            // tablet check is repeated each time rather than cached.
            val context: Context = Kodein.global.direct.instance()
            // Tablets get 144 by 186 cards, and other devices get 118 by 170.
            if (context.isTablet) {
                width = 144.0
                height = 186.0
            } else {
                width = 118.0
                height = 170.0
            }
            return Size(width, height)
        }

}
