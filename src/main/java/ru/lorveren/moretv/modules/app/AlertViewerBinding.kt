package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.ui.AlertViewerImpl

/**
 * Takes no dependencies; binding is unused and each call builds a new AlertViewerImpl.
 */
internal object AlertViewerBinding : (NoArgSimpleBindingKodein<*>) -> AlertViewerImpl {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): AlertViewerImpl = AlertViewerImpl()
}
