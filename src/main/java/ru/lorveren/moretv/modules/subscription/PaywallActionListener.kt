/*
 * Callbacks a paywall view calls to buy a product, with loading and success hooks, or to restore a
 * subscription.
 */
package ru.lorveren.moretv.modules.subscription

import ru.lorveren.moretv.purchase_api.models.Product

interface PaywallActionListener {
	fun buy(
		product: Product,
		loadingAction: () -> Unit,
		successAction: () -> Unit
	)
	fun restoreSubscription()
}
