/*
 * Declares the contract for an in-app purchase service. Callers read products, state and the
 * active receipt, and start a refresh, restore or buy as suspend calls. Results reach them through
 * the multicast listeners, and the update reason names which operation caused each change.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import org.json.JSONException

import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription
import ru.lorveren.moretv.common.multicast.MulticastDelegate

interface PurchaseService {

    interface Listener {
        fun purchasesUpdated(service: PurchaseService, reason: UpdateReason)
        /**
         * Has an empty default body, so a listener need only implement purchasesUpdated.
         */
        fun serviceStateChanged(service: PurchaseService, state: State) = Unit
    }

    enum class State {
        pending,
        ready,
        undefine,
    }

    enum class UpdateReason {
        Refresh,
        Buy,
        Restore,
    }

    val listeners: MulticastDelegate<Listener>
    val availableProducts: List<Product>
    val serviceState: State

    val activeReceipt: PaymentSubscription?

    suspend fun refresh(reason: UpdateReason = UpdateReason.Refresh)
    suspend fun restorePurchases()

    /**
     * Lets Java callers see that buy may throw JSONException.
     */
    @Throws(JSONException::class)
    suspend fun buy(product: Product)
}
