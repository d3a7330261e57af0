/*
 * A callback contract that passes both the chosen bank payment type and the Product.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.banks

import ru.lorveren.moretv.purchase_api.models.BankPayType
import ru.lorveren.moretv.purchase_api.models.Product

interface BanksPayClickListener {
    fun onClickBankPay(bankPayType: BankPayType, product: Product)
}
