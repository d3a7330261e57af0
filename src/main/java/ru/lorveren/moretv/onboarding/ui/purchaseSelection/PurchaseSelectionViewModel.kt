package ru.lorveren.moretv.onboarding.ui.purchaseSelection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class PurchaseSelectionViewModel(
    private val purchaseService: PurchaseService,
    private val boneRouter: BoneRouter
) : ViewModel() {

    var hostBone: Bone? = null

    /**
     * With no replay or buffer, values emitted while nobody collects are dropped, so a late
     * collector never sees Loading or the result.
     */
    private val _prepareMapPaymentState = MutableSharedFlow<PrepareMapPaymentState>()
    val mapPaymentState: SharedFlow<PrepareMapPaymentState> = _prepareMapPaymentState.asSharedFlow()

    fun createMapPayment(product: Product) {
        viewModelScope.launch {
            _prepareMapPaymentState.emit(PrepareMapPaymentState.Loading)
            val paymentMethodType = product.paymentMethodType
            // Only payment method type 1 is prepared; any other type ends in Error without calling
            // the service.
            if (paymentMethodType == 1) {
                val payment = purchaseService.prepareMapPayment(product)
                // A null payment from the service is reported as Error, the same as an unsupported
                // type.
                if (payment != null) {
                    _prepareMapPaymentState.emit(PrepareMapPaymentState.Done(payment, product))
                } else {
                    _prepareMapPaymentState.emit(PrepareMapPaymentState.Error)
                }
            } else {
                _prepareMapPaymentState.emit(PrepareMapPaymentState.Error)
            }
        }
    }

    fun navigateToLoginScreen() {
        // Does nothing until hostBone has been set.
        hostBone?.let { bone ->
            boneRouter.navigateTo(bone, Screen.LoginScreen())
        }
    }
}
