/*
 * Models loading one product's paywall info. Only Success carries data: a view type and a product
 * info that cannot be null.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old.states

import ru.lorveren.moretv.paywall.mobile.models.PaywallProductInfo
import ru.lorveren.moretv.paywall.mobile.models.PaywallViewType

sealed class PrepareProductInfoState {

    object Pending: PrepareProductInfoState()
    object Loading: PrepareProductInfoState()
    data class Success(
        val paywallViewType: PaywallViewType,
        val paywallProductInfo: PaywallProductInfo
    ): PrepareProductInfoState()
    object Error: PrepareProductInfoState()
}
