/*
 * Prepares a payment for a chosen product and lets the screen navigate to login. createMapPayment
 * runs in viewModelScope and reports its progress as states through a buffered channel that the UI
 * collects as mapPaymentState. Navigation depends on hostBone, which the caller must assign
 * beforehand; until then the login request is ignored.
 */
package ru.lorveren.moretv.onboarding.ui.purchaseSelection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class PurchaseSelectionViewModel(
    private val purchaseService: PurchaseService,
    private val boneRouter: BoneRouter
) : ViewModel() {

    /**
     * Stays null until the host sets it, and navigateToLoginScreen does nothing while it is null.
     */
    var hostBone: Bone? = null

    /**
     * States wait in the channel until a collector takes them, so a collector that subscribes late
     * still sees Loading or the result, and each state is delivered once.
     */
    private val _prepareMapPaymentState = Channel<PrepareMapPaymentState>(Channel.UNLIMITED)
    val mapPaymentState: Flow<PrepareMapPaymentState> = _prepareMapPaymentState.receiveAsFlow()

    /**
     * Each call sends Loading first and then exactly one Done or Error, so overlapping calls
     * interleave their states on the same channel.
     */
    fun createMapPayment(product: Product) {
        viewModelScope.launch {
            _prepareMapPaymentState.send(PrepareMapPaymentState.Loading)
            val paymentMethodType = product.paymentMethodType
            // Only type 1 reaches the purchase service. Any other value, for example 2, sends
            // Error without any network call.
            if (paymentMethodType == 1) {
                val payment = purchaseService.prepareMapPayment(product)
                // A null result from prepareMapPayment is reported as Error, and the product is
                // not retried.
                if (payment != null) {
                    _prepareMapPaymentState.send(PrepareMapPaymentState.Done(payment, product))
                } else {
                    _prepareMapPaymentState.send(PrepareMapPaymentState.Error)
                }
            } else {
                _prepareMapPaymentState.send(PrepareMapPaymentState.Error)
            }
        }
    }

    fun navigateToLoginScreen() {
        hostBone?.let { bone ->
            boneRouter.navigateTo(bone, Screen.LoginScreen())
        }
    }
}
