package ru.lorveren.moretv.services.purchases

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseException
import ru.lorveren.moretv.purchase_api.PurchaseService

private suspend fun PurchaseServiceImpl.internalRefresh(
    reason: PurchaseService.PurchaseUpdateReason?
) {
    coroutineScope {
        Log.d("#purchase", "purchase service, internalRefresh: $reason")
        // block refresh in case user unauthorized
        if (userService.currentUser == null) return@coroutineScope
        _serviceChangedState.emit(PurchaseService.PurchaseServiceState.Pending)
        _updateReasonState.emit(reason)
        // Snapshot taken before any emit, so the change check at the end compares against the
        // values from before this refresh.
        val lastActiveSubscriptionState = _activeSubscriptionState.value
        val lastAvailableForBuyProductsState = _availableForBuyProductsState.value
        val lastAvailableForBuyProductState = _availableForBuyProductState.value
        val newSubscriptionsDiffered = async {
            runCatching {
                seaBillingService.getActiveSubscriptions()
            }
        }
        val subscriptionsResult = newSubscriptionsDiffered.await()
        // a purchase must leave at least one active subscription
        val receivedSubscriptions = subscriptionsResult.getOrNull()
        // Checked before any state is emitted: a Buy that returns an empty list throws while the
        // service state is still Pending. A failed fetch skips this check.
        if (receivedSubscriptions != null && reason is PurchaseService.PurchaseUpdateReason.Buy && receivedSubscriptions.isEmpty()) {
            throw PurchaseException.SubcriptionNotFoundException()
        }
        // The last subscription in the list counts as active. This is null when the fetch fails or
        // the list is empty.
        val activeSubscription = subscriptionsResult.getOrNull()?.lastOrNull()
        val newProductsDiffered = async {
            runCatching {
                fetchAvailableProducts()
            }
        }
        val productsResult = newProductsDiffered.await()
        val purchaseProducts = productsResult.getOrNull()
        val avaliableForBuyProduct = purchaseProducts?.firstOrNull()
        _activeSubscriptionState.emit(activeSubscription)
        _availableForBuyProductState.emit(avaliableForBuyProduct)
        _availableForBuyProductsState.emit(purchaseProducts)
        _serviceChangedState.emit(PurchaseService.PurchaseServiceState.Ready)
        // Throws only when both fetches fail, and only after Ready and the null values are
        // emitted. A single failure carries on with null for that side.
        if (subscriptionsResult.isFailure && productsResult.isFailure) {
            throw subscriptionsResult.exceptionOrNull()
                ?: productsResult.exceptionOrNull() ?: return@coroutineScope
        }
        if (lastActiveSubscriptionState != activeSubscription
            || lastAvailableForBuyProductState != avaliableForBuyProduct
            || lastAvailableForBuyProductsState != purchaseProducts
        ) withContext(Dispatchers.Main) { notifyRefreshedWithReason(reason) }
        else withContext(Dispatchers.Main) { notifyRefreshed() }
    }
}
