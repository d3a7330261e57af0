/*
 * Kodein provider that builds an AlertViewerImpl without injected dependencies; dataIoc's
 * singleton binding invokes it on first request.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.states.AlertViewerImpl

internal object AlertViewerImplBinding : (NoArgSimpleBindingKodein<*>) -> AlertViewerImpl {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): AlertViewerImpl {
        return AlertViewerImpl()
    }
}
