/*
 * Supplies slider insets that depend on the device: on a tablet the top is 3.0 and the bottom
 * -8.0; on other devices every side stays 0.0.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.extensions.isTablet

class SliderEdgeInsets : UIEdgeInsets(0.0, 0.0, 0.0, 0.0), KodeinGlobalAware {
    /**
     * Resolved from the global Kodein container, and both getters read it on every access.
     */
    private val context: Context by instance()

    override val top: Double
        get() = run { if (context.isTablet) 3.0 else 0.0 }

    override val bottom: Double
        get() = run { if (context.isTablet) -8.0 else 0.0 }
}
