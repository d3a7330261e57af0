/*
 * Edge insets for the sport grid, with a fixed bottom of 16 and a top read from the injected
 * Context on every access: 457 on tablets, 591 on phones.
 */
package ru.lorveren.moretv.modules.moretvsport

import android.content.Context

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets

class MoreTvSportInsets : UIEdgeInsets(bottom = 16.0), KodeinGlobalAware {
    private val context by instance<Context>()
    override val top: Double
        get() = if (context.isTablet) {
            457.0
        } else {
            591.0
        }
}
