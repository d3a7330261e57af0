/*
 * Hands impl.listeners an action that reports a Refresh purchase update, with impl as the source.
 */
package ru.lorveren.moretv.services.purchases

internal class ActiveSubscriptionNotifier(private val impl: AOSPPurchaseServiceImpl) {
    fun notifyListeners() {
        impl.listeners.invoke(ActiveSubscriptionRefreshAction(impl))
    }
}
