/*
 * Kodein binding function that builds a SubscriptionManagerViewModel from the untagged
 * PurchaseService and the untagged Application bound in Kodein, in that order.
 */
package ru.lorveren.moretv.androidtv

import android.app.Application
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.tv.ui.aospSubscriptionManager.SubscriptionManagerViewModel

internal object SubscriptionManagerViewModelFactory : (NoArgSimpleBindingKodein<*>) -> SubscriptionManagerViewModel {
  override fun invoke(it: NoArgSimpleBindingKodein<*>): SubscriptionManagerViewModel = SubscriptionManagerViewModel(
      it.dkodein.Instance(TT(object : TypeReference<PurchaseService>() {}), null),
      it.dkodein.Instance(TT(object : TypeReference<Application>() {}), null)
  )
}
