package ru.lorveren.moretv.common.services.purchaseservice.refactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.models.purchases.Payment
import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription
import ru.lorveren.moretv.common.multicast.MulticastDelegate

/**
 * Contract for in-app purchases: a cached product and subscription, state streams, listeners, and
 * suspend calls that go to the store or server.
 */
interface PurchaseService {

    /**
     * Null when no product is offered for purchase.
     */
    val availableForBuyProduct: Product?

    fun getAvailableForBuyProductState(): StateFlow<Product?>

    fun getPurchaseBuyState(): StateFlow<PurchaseState>

    fun getServiceState(): PurchaseServiceState

    /**
     * Listeners get purchasesUpdated after any refresh, buy or restore. The repositories below
     * clear their caches on every call.
     */
    fun getListeners(): MulticastDelegate<Listener>

    /**
     * Получение кеша активной подписки.
     * */
    val activeSubscription: NewPaymentSubscription?

    /**
     * Получение кеша активной подписки в виде потока событий.
     * */
    fun getActiveSubscriptionState(): Flow<NewPaymentSubscription?>

    /**
     * @return fresh result from purchase service
     * */
    suspend fun checkActiveSubscription(): Boolean

    /**
     * @return fresh active subscription from server
     * */
    suspend fun fetchActiveSubscription(): NewPaymentSubscription?

    /**
     * @return fresh available for buy
     * */
    suspend fun fetchAvailableProduct(): Product?

    /**
     * Обновление данных о покупках.
     */
    suspend fun refresh(reason: PurchaseUpdateReason = PurchaseUpdateReason.Refresh)

    /**
     * Восстановление покупки.
     */
    suspend fun restorePurchases()

    /**
     * Изменение автопродления.
     * @param enable активация или отключение автопродления true/false
     * @param subscriptionId идентификатор подписки
     * */
    suspend fun changeAutoRenewing(subscriptionId: String, enable: Boolean)

    /**
     * Инициация покупки продукта.
     * */
    suspend fun buy(product: Product)

    /**
     * Подготовить модель к покупке через маппинг. На вход и выходе могут быть разные структуры моделей данных.
     * */
    suspend fun prepareMapPayment(product: Product): Payment

    suspend fun changeBuyState(state: PurchaseState)

    /**
     * Sent to Listener.purchasesUpdated so listeners can tell why purchases changed. refresh uses
     * Refresh when no reason is given.
     */
    sealed class PurchaseUpdateReason {

        object Refresh : PurchaseUpdateReason()
        object Buy : PurchaseUpdateReason()
        object Restore : PurchaseUpdateReason()
    }

    /**
     * Steps of one buy flow as seen through getPurchaseBuyState. The name Undefine is used as it
     * is.
     */
    sealed class PurchaseState {
        object Undefine : PurchaseState()
        object Started : PurchaseState()
        object Success : PurchaseState()
        object Error : PurchaseState()
        object Cancelled : PurchaseState()
    }

    sealed class PurchaseServiceState {

        object Pending : PurchaseServiceState()

        object Ready : PurchaseServiceState()

        object Undefine : PurchaseServiceState()
    }

    interface Listener {

        fun purchasesUpdated(service: PurchaseService, reason: PurchaseUpdateReason)

        fun errorBillingUnavailable()

        fun purchaseCanceled()

        /**
         * This has an empty default body, so a listener only overrides it when it needs service
         * state changes.
         */
        fun serviceStateChanged(service: PurchaseService, state: PurchaseServiceState) {}
    }

}
