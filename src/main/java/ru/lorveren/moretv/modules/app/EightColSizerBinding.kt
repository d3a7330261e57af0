/*
 * Kodein binding function that produces an EightColSizer from the container's Context and
 * DisplayManager through EightColSizer.invoke rather than a constructor.
 */
package ru.lorveren.moretv.modules.app

import android.content.Context
import android.hardware.display.DisplayManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer

internal object EightColSizerBinding : (NoArgSimpleBindingKodein<*>) -> EightColSizer {
    /**
     * The return type is inferred from EightColSizer.invoke.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>) = EightColSizer.invoke(binding.instance<Context>(), binding.instance<DisplayManager>())
}
