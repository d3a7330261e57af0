package ru.lorveren.moretv.subscription.offer.domain.useCases

import kotlinx.coroutines.delay
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Отключение автопродления активной подписки с последующим обновлением её данных.
 */
class DisableAutoRenewSubscriptionUseCase(
    private val purchaseService: PurchaseService
) {

    /**
     * Throws NullPointerException when there is no active subscription, so auto-renewal is never
     * changed in that case.
     */
    internal suspend operator fun invoke() {
        val activeSubscription = purchaseService.activeSubscription
            ?: throw NullPointerException("Use subscription not found")
        purchaseService.changeAutoRenewing(activeSubscription.id, false)
        // Пауза перед повторным запросом активной подписки
        delay(1000L)
        // Reloads the active subscription after the change.
        purchaseService.fetchActiveSubscription()
    }
}
