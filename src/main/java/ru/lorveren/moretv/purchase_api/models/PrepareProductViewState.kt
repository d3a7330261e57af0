/*
 * Sealed set of view states: only Success carries data, a product plus a subscription flag;
 * Loading, Pending and Error carry none.
 */
package ru.lorveren.moretv.purchase_api.models

sealed class PrepareProductViewState {

    object Loading : PrepareProductViewState()
    object Pending : PrepareProductViewState()
    data class Success(val product: Product, val hasSubscription: Boolean) : PrepareProductViewState()
    object Error : PrepareProductViewState()

}
