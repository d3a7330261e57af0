/*
 * Models loading several products' paywall info. Unlike the single-product state, Success may
 * carry a null products info.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old.states

import ru.lorveren.moretv.paywall.mobile.models.PaywallProductsInfo
import ru.lorveren.moretv.paywall.mobile.models.PaywallViewType

sealed class PrepareProductsInfoState {

    object Pending: PrepareProductsInfoState()
    object Loading: PrepareProductsInfoState()
    data class Success(
        val paywallViewType: PaywallViewType,
        val paywallProductsInfo: PaywallProductsInfo?
    ): PrepareProductsInfoState()
    /**
     * Error carries no cause, so callers cannot tell failures apart.
     */
    object Error: PrepareProductsInfoState()
}
