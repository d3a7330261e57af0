package ru.lorveren.moretv.modules.app

import android.content.Context
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.ui.widgets_new.MobileLayoutFactory
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer

internal object MobileLayoutFactoryBinding : (NoArgSimpleBindingKodein<*>) -> MobileLayoutFactory {
    /**
     * Pulls EightColSizer from the container, so EightColSizerBinding's instance feeds this
     * factory along with the Context.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): MobileLayoutFactory = MobileLayoutFactory(p1.instance<EightColSizer>(), p1.instance<Context>())
}
