/*
 * Wraps the fragment as a suspend function object, forwarding each PurchaseState it receives to
 * fragment.updateBuyButtonState.
 */
package ru.lorveren.moretv.modules.subscription.ui

import ru.lorveren.moretv.purchase_api.PurchaseService

private class UpdateBuyButtonStateAdapter(
    private val fragment: AdPaywallFragment,
) : suspend (PurchaseService.PurchaseState) -> Unit {

    override suspend fun invoke(state: PurchaseService.PurchaseState) = fragment.updateBuyButtonState(state)
}
