/*
 * Kodein binding function that builds a MobileLayoutFactory from the container's EightColSizer and
 * Context.
 */
package ru.lorveren.moretv.modules.app

import android.content.Context
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.ui.widgets_new.MobileLayoutFactory
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer

internal object MobileLayoutFactoryBinding : (NoArgSimpleBindingKodein<*>) -> MobileLayoutFactory {
    /**
     * Arguments are positional, the sizer first and then the Context, so their order must match
     * the constructor.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): MobileLayoutFactory = MobileLayoutFactory(binding.instance<EightColSizer>(), binding.instance<Context>())
}
