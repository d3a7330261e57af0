/*
 * Launches a product purchase on the main thread and raises a flag that stays set until buyEnd
 * clears it. Callers learn the outcome only through listeners they add to and remove from the
 * purchase service.
 */
package ru.lorveren.moretv.paywall.common.domain.interactors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

/**
 * Интерактор для обработки покупки подписки через Google Pay
 */

class BuyGoogleSubscriptionInteractor(
    private val purchaseService: PurchaseService,
) {
    var startGooglePay: Boolean = false

    suspend fun buySubscription(product: Product) {
        // The purchase call always runs on the main dispatcher, whatever context the caller
        // suspends from.
        withContext(Dispatchers.Main) {
            startGooglePay = true
            purchaseService.buy(product)
        }
    }

    fun buyEnd() {
        startGooglePay = false
    }

    fun setPurchaseListeners(listener: PurchaseService.Listener) {
        purchaseService.listeners.addDelegate(listener)
    }

    fun removePurchaseListener(listener: PurchaseService.Listener) {
        purchaseService.listeners.removeDelegate(listener)
    }

    fun onCleared() {
    }
}
