/*
 * Builds the trial popup buy click event, combining product type and bank payment method into one
 * value.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.BankPayType
import ru.lorveren.moretv.purchase_api.models.ProductType

class WelcomePaywallBuyBankButtonClickEvent(
    productType: ProductType,
    bankPayType: BankPayType
) : BaseAppMetricaEvent() {

    override val screen: String = "main"

    override val block: String = "trial_popup"

    override val name: String = "button"

    /**
     * Base parameters plus event_type=click.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")

    /**
     * offer ignores the bank. A trial with SBER gives "trial_sberpay" and with TINKOFF gives
     * "trial_tinkoffpay". Any other product type becomes sub_sberpay or sub_tinkoffpay. Other
     * banks fall back to "trial" or plain "sub".
     */
    override val eventValue: String = when (productType) {
        ProductType.offer -> productType.name
        ProductType.trial -> when (bankPayType) {
            BankPayType.SBER -> "trial_sberpay"
            BankPayType.TINKOFF -> "trial_tinkoffpay"
            else -> productType.name
        }
        else -> when (bankPayType) {
            BankPayType.SBER -> "sub_sberpay"
            BankPayType.TINKOFF -> "sub_tinkoffpay"
            else -> "sub"
        }
    }
}
