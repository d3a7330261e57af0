/*
 * Declares the purchase contract. Suspend operations buy, restore, refresh, check transactions and
 * prepare map payments. Implementations publish results through state flows, read-only snapshots
 * and a multicast listener delegate. Two default members derive analytics labels from the
 * published state, so they stay correct only while activeSubscription and availableForBuyProduct
 * are kept current.
 */
package ru.lorveren.moretv.purchase_api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.purchase_api.models.AppliedTariffModifiers
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.PaymentStatus
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType

interface PurchaseService {

    /**
     * Progress of one purchase, exposed through purchaseBuyState and set through changeBuyState.
     */
    sealed class PurchaseState {
        object Undefine : PurchaseState()
        object Started : PurchaseState()
        object Success : PurchaseState()
        object Cancelled : PurchaseState()
        object Error : PurchaseState()
    }

    /**
     * Readiness of the service itself, exposed both as the serviceChangedState flow and as the
     * serviceState snapshot.
     */
    sealed class PurchaseServiceState {
        object Undefine : PurchaseServiceState()
        object Ready : PurchaseServiceState()
        object Pending : PurchaseServiceState()
    }

    suspend fun buy(product: Product)
    suspend fun trackTransactionSuccess(product: Product, transactionId: Int)
    suspend fun restorePurchases()
    /**
     * The reason defaults to Refresh, but the parameter is nullable, so callers may pass null
     * explicitly.
     */
    suspend fun refresh(reason: PurchaseUpdateReason? = PurchaseUpdateReason.Refresh)
    suspend fun checkActiveSubscription(): Boolean
    suspend fun checkTransactionStatus(transactionId: Int): PaymentStatus?

    suspend fun fetchAvailableProducts(): List<Product>?
    suspend fun fetchAvailableProduct(): Product?

    /**
     * @return [PaymentSubscriptionV3] if available
     */
    suspend fun fetchActiveSubscription(): PaymentSubscriptionV3?
    val purchaseBuyState: StateFlow<PurchaseState>
    /**
     * Unlike the neighbouring StateFlow properties, this plain Flow holds no current value;
     * activeSubscription is the snapshot to read instead.
     */
    val activeSubscriptionState: Flow<PaymentSubscriptionV3?>
    val availableForBuyProductsState: StateFlow<List<Product>?>
    val availableForBuyProductState: StateFlow<Product?>

    suspend fun changeBuyState(state: PurchaseState)

    val listeners: MulticastDelegate<Listener>
    val serviceChangedState: StateFlow<PurchaseServiceState>
    val currentUpdateReason: PurchaseUpdateReason?
    val serviceUpdateReasonState: StateFlow<PurchaseUpdateReason?>
    val serviceState: PurchaseServiceState

    val activeSubscription: PaymentSubscriptionV3?

    val availableForBuyProducts: List<Product>?
    val availableForBuyProduct: Product?

    val subscriptionType: String
        get() = when (availableForBuyProduct?.type) {
            // The label follows the type of the single product offered for purchase; a null
            // product or any other type gives "sub".
            ProductType.trial -> "trial"
            ProductType.offer -> "offer"
            else -> "sub"
        }

    suspend fun prepareMapPayment(product: Product): Payment?
    suspend fun changeAutoRenewing(subscriptionId: Int, enable: Boolean)

    interface Listener {
        fun purchasesUpdated(service: PurchaseService, reason: PurchaseUpdateReason)
        fun purchaseCanceled()
        fun errorBillingUnavailable()
        fun purchasesActualized()

        // This is the only callback in Listener with a default empty body, so listeners may leave
        // it out.
        fun serviceStateChanged(service: PurchaseService, state: PurchaseServiceState) {}
    }

    sealed class PurchaseUpdateReason {
        object Buy : PurchaseUpdateReason()
        object Refresh : PurchaseUpdateReason()
        object Restore : PurchaseUpdateReason()
    }

    /**
     * The checks run in order and the first match wins. With no subscription the result is "none".
     * Modifiers holding both a free trial and an introductory price give "trial".
     */
    fun generateAnalyticsUserSubscription(): String {
        val activeSubscription = activeSubscription ?: return "none"

        val listModifiers = activeSubscription.appliedTariffModifiers

        // A null or empty modifier list marks a plain subscription, which is split only by whether
        // a promocode was activated.
        if (listModifiers.isNullOrEmpty()) {
            return if (activeSubscription.promocodeActivatedId != null) "promocode" else "full_price"
        }

        // MAP_FREE_TRIAL counts as a trial, but the introductory group below checks only the
        // Google and Apple kinds.
        if (listModifiers.any { AppliedTariffModifiers.GOOGLE_FREE_TRIAL == it || AppliedTariffModifiers.APPLE_FREE_TRIAL == it || AppliedTariffModifiers.MAP_FREE_TRIAL == it }) {
            return "trial"
        }

        if (listModifiers.any { AppliedTariffModifiers.GOOGLE_INTRODUCTORY_PRICE == it || AppliedTariffModifiers.APPLE_INTRODUCTORY_PRICE == it }) {
            return "introductory_price"
        }

        // This is reached when modifiers exist but none belongs to either group above.
        return "unknown"
    }
}
