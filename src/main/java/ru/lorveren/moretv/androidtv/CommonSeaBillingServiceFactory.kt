/*
 * A Kodein no-argument binding function: each invoke builds a fresh CommonSeaBillingService and
 * ignores the binding context, so it fetches no dependencies.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.purchaseservice.refactor.more.CommonSeaBillingService

internal object CommonSeaBillingServiceFactory : (NoArgSimpleBindingKodein<*>) -> CommonSeaBillingService {
  override fun invoke(it: NoArgSimpleBindingKodein<*>): CommonSeaBillingService = CommonSeaBillingService()
}
