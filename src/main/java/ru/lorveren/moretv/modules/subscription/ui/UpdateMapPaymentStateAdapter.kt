/*
 * Wraps the fragment as a suspend function object, forwarding each PrepareMapPaymentState it
 * receives to fragment.updateMapPaymentState.
 */
package ru.lorveren.moretv.modules.subscription.ui

import ru.lorveren.moretv.purchase_api.models.PrepareMapPaymentState

private class UpdateMapPaymentStateAdapter(
    private val fragment: AdPaywallFragment,
) : suspend (PrepareMapPaymentState) -> Unit {
    override suspend fun invoke(state: PrepareMapPaymentState) = fragment.updateMapPaymentState(state)
}
