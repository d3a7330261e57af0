package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.models.PaywallProductsInfo
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

class GetPaywallProductsInfoUseCase(
    private val application: Application
) {
    /**
     * The default product is the first one whose period equals tariffPeriod. A null tariffPeriod
     * or no match leaves defaultProduct null, while the full products list is still passed on.
     */
    operator fun invoke(
        products: List<Product>,
        tariffPeriod: ProductPeriodType?
    ): PaywallProductsInfo {

        return PaywallProductsInfo(
            title = application.getString(R.string.text_title_multiple_paywall),
            cancelSubscriptionText = application.getString(R.string.text_cancel_subscription_new),
            privacyAndAgreementInfo = AgreementAndPrivacyInfo(
                text = application.getString(R.string.text_privacy_and_agreement),
                privacyLinkText = application.getString(R.string.text_link_privacy),
                agreementLinkText = application.getString(R.string.text_link_agreement),
                offerText = null
            ),
            products = products,
            defaultProduct = products.find { it.period == tariffPeriod }
        )
    }
}
