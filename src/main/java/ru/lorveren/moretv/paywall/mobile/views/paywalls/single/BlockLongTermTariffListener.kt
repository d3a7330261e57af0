/*
 * Reports when the long-term tariff block is shown and when its buy button is tapped.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.single

import ru.lorveren.moretv.purchase_api.models.Product

interface BlockLongTermTariffListener {
    fun blockWithLongTermTariffShowed()

    fun blockWithLongTermTariffBuyClicked(product: Product)
}
