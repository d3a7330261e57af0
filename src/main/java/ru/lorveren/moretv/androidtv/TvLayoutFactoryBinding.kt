/*
 * Kodein provider creating a TvLayoutFactory with no dependencies; dataIoc registers it as the
 * singleton LayoutFactory.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.androidtv.widgets.TvLayoutFactory

internal object TvLayoutFactoryBinding : (NoArgSimpleBindingKodein<*>) -> TvLayoutFactory {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): TvLayoutFactory = TvLayoutFactory()

}
