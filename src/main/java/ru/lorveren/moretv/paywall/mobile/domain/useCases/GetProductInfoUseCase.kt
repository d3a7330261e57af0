/*
 * Builds the paywall screen model for one product, picking trial or base wording from
 * product.isTrialType and reading every label from the Application's string resources. The
 * optional products list feeds two collaborating use cases: one picks a product for the
 * multiple-purchases button, the other builds the long-tariff block. A null or empty list leaves
 * both fields null.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application

import org.joda.time.LocalDate

import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.models.LongTariffBlock
import ru.lorveren.moretv.paywall.mobile.models.PaywallProductInfo
import ru.lorveren.moretv.purchase_api.models.Product

class GetProductInfoUseCase(
    private val application: Application,
    private val getProductWithBestDiscountUseCase: GetProductWithBestDiscountUseCase,
    private val getLongTariffBlockUseCase: GetLongTariffBlockUseCase
) {
    suspend operator fun invoke(
        product: Product,
        products: List<Product>?,
        showButtonLongTariffs: Boolean
    ) =
        PaywallProductInfo(
            title = application.getString(
                when (product.isTrialType) {
                    true -> R.string.text_title_trial_after_reject
                    false -> R.string.text_title_base
                }
            ),
            subtitlePriceText = null,
            optionsList = product.options.map { it.title },
            priceText = when (product.isTrialType) {
                // Fills the format with the trial's first-days text, the date the trial ends and
                // the later price. For example, a 7-day trial viewed on 10 March shows 17.03; a
                // missing trial period adds zero days, so today's date appears.
                true -> application.getString(
                    R.string.text_trial_price_info_format_after_reject,
                    product.freeTrialPeriod?.firstDaysString,
                    LocalDate.now().plusDays(product.freeTrialPeriod?.periodDays ?: 0)
                        .toString("dd.MM"),
                    product.price.priceStringWithoutZero + " " + product.period.periodStringIn()
                )
                // Base products get no separate price line, because their price goes into the buy
                // button text.
                false -> null
            },
            buyButton = when (product.isTrialType) {
                true -> application.getString(R.string.button_buy_trial_1month_after_reject)
                false -> application.getString(
                    R.string.button_buy_base_1month_text_format,
                    product.price.priceStringWithoutZero
                )
            },
            cancelSubscriptionText = when (product.isTrialType) {
                true -> application.getString(R.string.text_cancel_subscription_after_reject)
                false -> application.getString(R.string.text_cancel_subscription)
            },
            restoreButton = application.getString(R.string.button_restore_subscription_new),
            privacyAndAgreementInfo = AgreementAndPrivacyInfo(
                text = application.getString(R.string.text_privacy_and_agreement),
                privacyLinkText = application.getString(R.string.text_link_privacy),
                agreementLinkText = application.getString(R.string.text_link_agreement),
                offerText = null
            ),
            product = product,
            multiplePurchasesButton = if (showButtonLongTariffs && products != null && products.isNotEmpty()) {
                // This is built only when the caller enables it and there are alternatives to
                // compare.
                getProductWithBestDiscountUseCase.invoke(products)
            } else null,
            longTariffBlock = if (products == null || products.isEmpty()) {
                null
            } else {
                getLongTariffBlockUseCase.invoke(products)
            }
        )
}
