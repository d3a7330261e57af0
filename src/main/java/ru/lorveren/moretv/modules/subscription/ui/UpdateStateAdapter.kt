/*
 * Wraps the fragment as a suspend function object, forwarding each PrepareProductViewState it
 * receives to fragment.updateState.
 */
package ru.lorveren.moretv.modules.subscription.ui

import ru.lorveren.moretv.purchase_api.models.PrepareProductViewState

private class UpdateStateAdapter(
    private val fragment: AdPaywallFragment,
) : suspend (PrepareProductViewState) -> Unit {
    override suspend fun invoke(state: PrepareProductViewState) = fragment.updateState(state)
}
