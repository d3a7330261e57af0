/*
 * Wraps impl.refresh as a suspendable task; execute just delegates to it.
 */
package ru.lorveren.moretv.services.purchases

internal class RefreshPurchasesTask(private val impl: AOSPPurchaseServiceImpl) {
    suspend fun execute() {
        impl.refresh()
    }
}
