/*
 * A bound suspend callable that forwards each BillingResponseCode to updateBillingResponseCode on
 * the given PurchaseServiceImpl. The arity 2 and the JVM signature include the Continuation
 * parameter that every suspend function takes, so the name and signature describe the real method.
 */
package ru.lorveren.moretv.services.purchase

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.lorveren.moretv.common.services.purchaseservice.refactor.stores.StorePurchaseService

// Bound reference to PurchaseServiceImpl::updateBillingResponseCode
internal class UpdateBillingResponseCodeReference(
    receiver: PurchaseServiceImpl
) : FunctionReferenceImpl(
    2,
    receiver,
    PurchaseServiceImpl::class.java,
    "updateBillingResponseCode",
    "updateBillingResponseCode(" +
            "Lru/lorveren/moretv/common/services/purchaseservice/refactor/stores/StorePurchaseService\$BillingResponseCode;" +
            "Lkotlin/coroutines/Continuation;" +
            ")Ljava/lang/Object;",
    0
), suspend (StorePurchaseService.BillingResponseCode) -> Unit {
    /**
     * FunctionReferenceImpl stores the receiver untyped, so it is cast back before the call.
     */
    override suspend fun invoke(responseCode: StorePurchaseService.BillingResponseCode) {
        (receiver as PurchaseServiceImpl).updateBillingResponseCode(responseCode)
    }
}
