/*
 * Builds an ErrorResponseScheduler for a no-argument Kodein binding, handing it the untagged
 * Context bound in the container.
 */
package ru.lorveren.moretv.androidtv

import android.content.Context

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.errorResponse.ErrorResponseScheduler

object ErrorResponseSchedulerProvider : (NoArgSimpleBindingKodein<Any?>) -> ErrorResponseScheduler {
  /**
   * Casting the receiver to DKodeinAware exposes dkodein for the lookup, and the null tag selects
   * the untagged Context binding.
   */
  override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): ErrorResponseScheduler =
      ErrorResponseScheduler((receiver as DKodeinAware).dkodein.Instance<Context>(TT(ErrorResponseSchedulerContextRef()), null))
}
