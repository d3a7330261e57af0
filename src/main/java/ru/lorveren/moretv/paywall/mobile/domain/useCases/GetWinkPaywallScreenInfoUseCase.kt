/*
 * Assembles WinkScreenInfo for the Wink paywall. The button titles come from WinkPaywallSetting,
 * and the price, restore and agreement texts come from string resources. Whether the product is a
 * trial decides both the more-button subtitle and the price format. canShowLongTariffs decides
 * whether the agreement and privacy block is included.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import org.joda.time.LocalDate
import ru.lorveren.moretv.common.models.WinkPaywallSetting
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.wink.WinkScreenInfo
import ru.lorveren.moretv.purchase_api.models.Product

class GetWinkPaywallScreenInfoUseCase(
    private val application: Application
) {
    operator fun invoke(
        product: Product,
        winkPaywallSetting: WinkPaywallSetting,
        canShowLongTariffs: Boolean
    ) : WinkScreenInfo {
        val showTrial = product.isTrialType

        val winkButtonTitle = winkPaywallSetting.winkButtonTitle
        val winkButtonSubtitle = winkPaywallSetting.winkButtonSubtitle

        val moreButtonTitle = winkPaywallSetting.moreButtonTitle
        // The more-button subtitle appears only for trial products; otherwise the setting's
        // subtitle is ignored.
        val moreButtonSubtitle = if (showTrial) {
            winkPaywallSetting.moreButtonSubtitle
        } else null

        val priceString = if (showTrial) {
            application.getString(
                R.string.wink_paywall_trial_format,
                LocalDate.now().plusDays(product.freeTrialPeriod?.periodDays ?: 0).toString("dd.MM"),
                product.price.priceStringWithoutZero
            )
        } else {
            application.getString(R.string.wink_paywall_base_format, product.price.priceStringWithoutZero)
        }

        val restoreString = application.getString(R.string.wink_paywall_restore)

        // When long tariffs can be shown, the agreement block is null. Otherwise it is built
        // without offer text.
        val additionalInfo = if (canShowLongTariffs) null else AgreementAndPrivacyInfo(
            text = application.getString(R.string.wink_paywall_privacy_and_agreements),
            privacyLinkText = application.getString(R.string.wink_paywall_privacy),
            agreementLinkText = application.getString(R.string.wink_paywall_agreement),
            offerText = null
        )
        return WinkScreenInfo(
            winkButtonTitle = winkButtonTitle,
            winkButtonDescription = winkButtonSubtitle,
            moreButtonTitle = moreButtonTitle,
            moreButtonDescription = moreButtonSubtitle,
            buyDescription = priceString,
            buttonRestore = restoreString,
            agreementAndPrivacyInfo = additionalInfo,
        )
    }
}
