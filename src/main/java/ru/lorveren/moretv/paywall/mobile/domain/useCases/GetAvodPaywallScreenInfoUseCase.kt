/*
 * Builds the texts of one paywall screen for a single product from the application's string
 * resources. The product's trial flag picks one of two descriptions and one of two buy button
 * formats. The title, restore button and privacy block do not depend on the product.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.avod.AvodPaywallScreenInfo
import ru.lorveren.moretv.purchase_api.models.Product

class GetAvodPaywallScreenInfoUseCase(
    private val application: Application
) {

    operator fun invoke(product: Product): AvodPaywallScreenInfo {

        val pageTitle: String = application.getString(R.string.avod_paywall_title)

        // Определяем текст представления о подписках
        val pageText = if (product.isTrialType) {
            // A trial product gets a description formatted with its price and its period text; any
            // other product gets a fixed description with no arguments.
            application.getString(
                R.string.avod_paywall_text_format,
                product.price.priceStringWithoutZero,
                product.period.periodString()
            )
        } else {
            application.getString(R.string.avod_paywall_text)
        }

        // Определяем текст кнопки оплаты
        val buyButtonText = if (product.isTrialType) {
            // Trial products show only the free trial length on the button, while other products
            // show their price and period instead.
            application.getString(
                R.string.avod_paywall_button_trial_format,
                product.freeTrialPeriod?.daysString
            )
        } else {
            application.getString(
                R.string.avod_paywall_button_base_format,
                product.price.priceStringWithoutZero,
                product.period.periodString()
            )
        }

        val restorePurchaseButtonText: String = application.getString(R.string.avod_paywall_button_restore_subscription)

        // The offer text is always null here, so the privacy block carries only the general text
        // and the privacy and agreement link captions.
        return AvodPaywallScreenInfo(
            title = pageTitle,
            description = pageText,
            buttonBuy = buyButtonText,
            buttonRestoreSubscription = restorePurchaseButtonText,
            privacyAndAgreement = AgreementAndPrivacyInfo(
                text = application.getString(R.string.text_privacy_and_agreement),
                privacyLinkText = application.getString(R.string.text_link_privacy),
                agreementLinkText = application.getString(R.string.text_link_agreement),
                offerText = null
            )
        )
    }
}
