/*
 * Callback through which a paywall reports the product the user tapped to select.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple

import ru.lorveren.moretv.purchase_api.models.Product

interface SelectedPurchaseClickListener {
    fun onSelectPurchaseClick(product: Product)
}
