/*
 * Supplies logo insets whose top and left depend on whether the injected context is a tablet and,
 * for left, on its orientation.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.extensions.isTablet

class LogoInsets: UIEdgeInsets(), KodeinGlobalAware {
    private val context: Context by instance()

    /**
     * Computed once at construction, while left is recomputed on each read.
     */
    override val top: Double = if (context.isTablet) 33.0 else 20.0

    override val left: Double
        get() =
            if (context.isTablet && context.isLandscape) {
                // Half the width-height difference; e.g. 2000 by 1200 pixels gives 400 before px
                // conversion and the extra 32.
                val orientationMargin = (context.resources.displayMetrics.widthPixels - context.resources.displayMetrics.heightPixels) / 2.0
                orientationMargin.px + 32.0
            }
            else {
                if (context.isTablet) 48.0 else 16.0
            }
}
