/*
 * Maps one product to its paywall layout: trial-type products get the Trial view and all others
 * get the Base view.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import ru.lorveren.moretv.paywall.mobile.models.PaywallViewType
import ru.lorveren.moretv.purchase_api.models.Product

class GetProductPaywallViewTypeUseCase {
    operator fun invoke(product: Product): PaywallViewType = if (product.isTrialType) {
        PaywallViewType.Trial
    } else {
        PaywallViewType.Base
    }
}
