/*
 * Sizes each slider item as a vertical list entry: it takes the full container width, and its
 * height depends on device type and orientation, using the ratios in the companion object. It uses
 * SliderEdgeInsets, so the tablet insets apply here too.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.content.res.Resources
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.extensions.isTablet

class SliderLayout(widgets: List<Widget>) : LinearLayout(widgets, Direction.vertical, SliderEdgeInsets()) {
    override val itemSize: Size<Double>
        get() {
            // Fetched from the global Kodein container each time itemSize is read.
            val context: Context = Kodein.global.direct.instance()

            val width = containerSize.width.toDouble()
            // On a phone, a width of 360 gives a height of 360 / 0.89 ≈ 404.5.
            return when {
                context.isTablet -> {
                    if (context.isLandscape) { //Ландскейп режим слайдера
                        val resources = context.resources
                        Size(width, tabletPortraitSliderWidth(resources))
                    } else { //Портретный режим слайдера
                        // For example, a width of 800 gives (800 - 32) * 0.58 = 445.44.
                        Size(width, (width - 32) * tabletRatio)
                    }
                }
                else -> Size(width, width / mobileRatio)
            }
        }


    companion object {
        private const val tabletRatio = 0.58
        private const val mobileRatio = 0.89

        /**
         * Returns the display height in pixels, passed through px, times tabletRatio. The
         * landscape tablet branch uses this value as the item height.
         */
        fun tabletPortraitSliderWidth(resources: Resources): Double {
            val scaledHeight = resources.displayMetrics.heightPixels.px
            return scaledHeight * tabletRatio
        }
    }
}
