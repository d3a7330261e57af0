/*
 * Chooses the subscription entry screen: the manager when the purchase service holds an active
 * subscription, otherwise a new paywall screen.
 */
package ru.lorveren.moretv.profile.domain.use_case

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.router.Screen

class GetSubscriptionScreenUseCase(private val purchaseService: PurchaseService) {

    operator fun invoke(): Screen {
        return if (purchaseService.activeSubscription != null) {
            Screen.SubscriptionManagerScreen
        } else {
            Screen.PaywallScreen()
        }
    }
}
