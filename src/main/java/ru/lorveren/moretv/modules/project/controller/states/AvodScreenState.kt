/*
 * Closed set of states for one screen's purchase and popup flow, so a when over AvodScreenState
 * can be exhaustive with no else branch. Most states are argument-free singletons.
 */
package ru.lorveren.moretv.modules.project.controller.states

import ru.lorveren.moretv.common.models.remote.AvodPopup
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.Product

sealed class AvodScreenState{
    object PrepareMapPayment : AvodScreenState()
    object PurchaseBuyStart : AvodScreenState()
    object CheckCanShowWebview : AvodScreenState()
    /**
     * Carries the Payment and Product to show in the web view. ErrorCreateMapPayment and
     * TrialNotAvailable carry only the Product they concern.
     */
    data class ShowWebview(val payment: Payment, val product: Product)  : AvodScreenState()
    object Cancel : AvodScreenState()
    object OpenPaywall : AvodScreenState()
    object PurchaseBought : AvodScreenState()
    data class ErrorCreateMapPayment(val product: Product) : AvodScreenState()
    object NeedAuth : AvodScreenState()
    object SubscriptionRestored : AvodScreenState()
    object Pending : AvodScreenState()
    object WaitAuth : AvodScreenState()
    /**
     * The only state carrying display data: a title and the AvodPopup to show.
     */
    data class ShowAvodPopUp(val title: String, val avodPopup: AvodPopup) : AvodScreenState()
    object WaitUser : AvodScreenState()
    object WaitPurchase : AvodScreenState()
    data class TrialNotAvailable(val product: Product) : AvodScreenState()
}
