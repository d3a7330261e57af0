/*
 * Creates a new ErrorResponseRepositoryImpl for a no-argument Kodein binding; the receiver is
 * unused, so the repository gets no injected dependencies.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.errorResponse.ErrorResponseRepositoryImpl

object ErrorResponseRepositoryProvider : (NoArgSimpleBindingKodein<Any?>) -> ErrorResponseRepositoryImpl {
  override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): ErrorResponseRepositoryImpl =
      ErrorResponseRepositoryImpl()
}
