/*
 * Creates a new ImpressionsRepositoryImpl for a no-argument Kodein binding; the receiver is unused
 * and no dependencies are resolved.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepositoryImpl

object ImpressionsRepositoryProvider : (NoArgSimpleBindingKodein<Any?>) -> ImpressionsRepositoryImpl {
  override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): ImpressionsRepositoryImpl {
    return ImpressionsRepositoryImpl()
  }
}
