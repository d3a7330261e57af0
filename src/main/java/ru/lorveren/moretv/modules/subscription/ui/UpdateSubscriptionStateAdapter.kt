/*
 * Wraps the fragment as a suspend function object, forwarding each UpdateSubscriptionState it
 * receives to fragment.updateSubscriptionState unchanged.
 */
package ru.lorveren.moretv.modules.subscription.ui

import ru.lorveren.moretv.purchase_api.models.UpdateSubscriptionState

private class UpdateSubscriptionStateAdapter(
    private val fragment: AdPaywallFragment,
) : suspend (UpdateSubscriptionState) -> Unit {
    override suspend fun invoke(state: UpdateSubscriptionState) = fragment.updateSubscriptionState(state)
}
