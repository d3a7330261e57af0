/*
 * Derives a subscription label for analytics from the active subscription, fetched from the global
 * Kodein container on each read. The label is none, full price, promocode, trial, introductory
 * price or unknown, chosen by the subscription's applied tariff modifiers.
 */
package ru.lorveren.moretv.common.analytics.appmetrica

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.AppliedTariffModifiers
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

interface WithUserSubscriptionParameter : KodeinGlobalAware {
  val userSubscription: String
    get() = generateAnalyticsUserSubscription()

  fun generateAnalyticsUserSubscription(): String {
    val activeSubscription = Kodein.global.direct.instance<PurchaseService>().activeSubscription
    return if (activeSubscription == null) "none"
    else {
      val appliedTariffModifiers = activeSubscription.appliedTariffModifiers

      when {
        // Null or empty modifiers mean a plain purchase, labelled promocode when a promocode id is
        // set.
        appliedTariffModifiers.isNullOrEmpty() -> if (activeSubscription.promocodeActivatedId == null) "full_price" else "promocode"
        // Trial is checked before introductory price, so a list holding both free-trial and
        // introductory modifiers yields "trial".
        appliedTariffModifiers.any {
          it in
          arrayListOf(
            AppliedTariffModifiers.GOOGLE_FREE_TRIAL,
            AppliedTariffModifiers.APPLE_FREE_TRIAL,
            AppliedTariffModifiers.MAP_FREE_TRIAL
          )
        } -> "trial"
        appliedTariffModifiers.any {
          it in
          arrayListOf(
            AppliedTariffModifiers.GOOGLE_INTRODUCTORY_PRICE,
            AppliedTariffModifiers.APPLE_INTRODUCTORY_PRICE
          )
        } -> "introductory_price"
        else -> "unknown"
      }
    }
  }
}
