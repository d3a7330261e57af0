/*
 * Deferred action that, when invoked, passes the product of an error map-payment state to
 * fragment.bone.createMapPayment.
 */
package ru.lorveren.moretv.modules.subscription.ui

import ru.lorveren.moretv.purchase_api.models.PrepareMapPaymentState

private class CreateMapPaymentAction(
    private val fragment: AdPaywallFragment,
    private val state: PrepareMapPaymentState,
) : () -> Unit {

    override fun invoke() {
        // state must be PrepareMapPaymentState.Error; any other subtype makes this cast throw
        // ClassCastException.
        fragment.bone.createMapPayment((state as PrepareMapPaymentState.Error).product)
    }
}
