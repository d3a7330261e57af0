/*
 * Lays out distributor project cards in a horizontal row. Instances are made only through the
 * companion's invoke, which sizes cards from the first display's height and picks spacing before
 * calling the private constructor. The size is kept in companion state that itemSize reads later,
 * so every instance sees the size from the most recent invoke.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.extensions.isTablet

class DistributorProjectHorizontalList private constructor(
    widgets: List<Widget>,
    spacing: Double
) : LinearLayout(
    widgets,
    Direction.horizontal,
    insets = UIEdgeInsets(top = 0.0, left = 16.0, bottom = 0.0, right = 16.0),
    spacing = spacing
) {
    override val itemSize: Size<Double>
        get() {
            // Tablets ignore cardSize and take their size from
            // ProjectCardsSize.distributorProject.
            return if (context.isTablet) {
                ProjectCardsSize.distributorProject.calculateSize()
            } else {
                cardSize
            }
        }

    companion object : KodeinGlobalAware {
        private val context: Context by instance(tag = App)
        private val displayManager: DisplayManager by instance()
        /**
         * This is read once, when the companion is initialised, and first() throws if the display
         * list is empty.
         */
        private val display: Display = displayManager.displays.first()
        private var cardSize: Size<Double> = Size(0.0, 0.0)

        operator fun invoke(widgets: List<Widget>): DistributorProjectHorizontalList {
            val vPaddings: Double = 2.95
            val ratio: Double = 1.418
            // Example: a px value of 2950.0 gives itemHeight 1000.0 and itemWidth of about 705.2,
            // so a non-tablet device gets spacing 12.0.
            val itemHeight = display.height.px.div(vPaddings)
            val itemWidth = itemHeight / ratio
            cardSize = Size(width = itemWidth, height = itemHeight)
            val spacing = if (context.isTablet) 20.0 else if (itemWidth < 180.0) 8.0 else 12.0
            return DistributorProjectHorizontalList(widgets, spacing)
        }
    }
}
