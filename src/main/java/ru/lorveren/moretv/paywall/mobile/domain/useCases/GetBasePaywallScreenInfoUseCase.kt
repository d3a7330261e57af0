/*
 * Assembles the main paywall screen for one product: title, benefit list, trial note, buy and
 * cancel texts, restore button and privacy block. The product's trial flag switches the title, buy
 * button and cancel text, and decides whether a trial note exists at all. The optional button for
 * a longer tariff comes from the best-discount use case, which gets the whole product list and may
 * return null. Only string resources and the current date are read, and nothing is kept between
 * calls.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import org.joda.time.LocalDate
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.base.BasePaywallScreenInfo
import ru.lorveren.moretv.purchase_api.models.Product

class GetBasePaywallScreenInfoUseCase(
    private val application: Application,
    private val getProductWithBestDiscountUseCase: GetProductWithBestDiscountUseCase
) {

    operator fun invoke(
        product: Product,
        products: List<Product>?,
        showButtonLongTariffs: Boolean
    ): BasePaywallScreenInfo {

        val pageTitle = application.getString(
            if (product.isTrialType) {
                R.string.text_title_trial_after_reject
            } else {
                R.string.text_title_base
            }
        )

        // Получаем список бенефитов продукта
        val optionsList: List<String> = product.options.mapNotNull { it.title }

        // получаем информацию про то сколько дней еще осталось
        val trialInfoText: String? = if (product.isTrialType) {

            // The trial end date is today in the device's default time zone plus the trial's days,
            // shown as a two-digit day and month joined by a dot. With seven trial days it falls
            // one week ahead; a missing trial period counts as zero days and gives today.
            val trialPeriodDays: String? = product.freeTrialPeriod?.firstDaysString

            // конечная дата пробного периода
            val trialEndDateText = LocalDate.now().plusDays(product.freeTrialPeriod?.periodDays ?: 0).toString("dd.MM")

            // Получаем цену продукта
            val price = product.price.priceStringWithoutZero
            val periodTextIn = product.period.periodStringIn()

            // Price and period text are joined with a space into one argument, so the format gets
            // three values: trial days, end date and price text. Non-trial products get null,
            // leaving the screen without a trial description.
            application.getString(
                R.string.text_trial_price_info_format_after_reject,
                trialPeriodDays,
                trialEndDateText,
                "$price $periodTextIn"
            )
        } else {
            null
        }

        // получаем текст кнопки оформления подписки
        val buyButtonTitle = if (product.isTrialType) {
            application.getString(R.string.button_buy_trial_1month_after_reject)
        } else {
            application.getString(
                R.string.button_buy_base_1month_text_format,
                product.price.priceStringWithoutZero
            )
        }

        // получаем текст кнопки с самым выгодным предложением
        var longTariffButtonTitle: String? = null
        // The long-tariff text is computed only when the flag is set and the list is not empty.
        // Even then it stays null unless the best-discount use case finds two to four products and
        // a matching period.
        if (showButtonLongTariffs && products?.isNotEmpty() == true) {
            val maxDiscountProduct = getProductWithBestDiscountUseCase(products)
            longTariffButtonTitle = maxDiscountProduct
        }

        val restorePurchaseButtonTitle = application.getString(R.string.button_restore_subscription_new)
        // Like the title, the cancellation text uses the after-reject variant for trial products.
        val cancelPurchaseTitle: String = application.getString(
            if (product.isTrialType) {
                R.string.text_cancel_subscription_after_reject
            } else {
                R.string.text_cancel_subscription
            }
        )

        return BasePaywallScreenInfo(
            title = pageTitle,
            options = optionsList,
            trialDescription = trialInfoText,
            buttonBuy = buyButtonTitle,
            buttonLongTariffs = longTariffButtonTitle,
            cancelSubscription = cancelPurchaseTitle,
            buttonRestore = restorePurchaseButtonTitle,
            privacyInfo = AgreementAndPrivacyInfo(
                text = application.getString(R.string.text_privacy_and_agreement),
                privacyLinkText = application.getString(R.string.text_link_privacy),
                agreementLinkText = application.getString(R.string.text_link_agreement),
                offerText = null
            )
        )
    }
}
