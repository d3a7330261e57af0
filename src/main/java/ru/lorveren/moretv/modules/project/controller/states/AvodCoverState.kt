/*
 * Closed set of states for a cover screen's purchase and subscription flow. Two states carry the
 * Product on offer, eight are singleton objects for pending, waiting or auth steps, and the last
 * carries the Track once access is granted.
 */
package ru.lorveren.moretv.modules.project.controller.states

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.purchase_api.models.Product

sealed class AvodCoverState {
    object Pending : AvodCoverState()
    data class TrialNotAvailable(val product: Product) : AvodCoverState()
    data class BuyStart(val product: Product) : AvodCoverState()
    object WaitBuy : AvodCoverState()
    object WaitPurchase : AvodCoverState()
    object WaitPurchaseService : AvodCoverState()
    object WaitAuth : AvodCoverState()
    object NeedAuth : AvodCoverState()
    object WaitUser : AvodCoverState()

    object CheckSubscription : AvodCoverState()
    /**
     * isRestored tells a restored subscription apart from a fresh purchase; both end in this one
     * state.
     */
    data class SubscriptionRestoredOrBought(val track: Track, val isRestored: Boolean) : AvodCoverState()
}
