/*
 * A callback contract that reports which Product the user chose to buy.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls

import ru.lorveren.moretv.purchase_api.models.Product

interface BuyPurchaseClickListener {
    fun onClickBuy(product: Product)
}
