/*
 * Wraps a prepared tariff list into the long-tariffs screen model and adds a title and a terms
 * block from string resources. The list is passed on as given, in the caller's order, and the
 * offer text is always null.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.LongTariffsScreenInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo

class GetLongTariffsPaywallScreenInfoUseCase(
    private val application: Application
) {

    operator fun invoke(tariffList: List<TariffInfo>): LongTariffsScreenInfo {

        val pageTitle = application.getString(R.string.new_long_tariffs_title)

        // The terms block gets one full text and separate captions for the privacy link and the
        // agreement link.
        val termText = application.getString(R.string.new_long_tariffs_privacy_and_agreements)
        val termPrivacyText = application.getString(R.string.new_long_tariffs_privacy)
        val termAgreementText = application.getString(R.string.new_long_tariffs_agreement)

        return LongTariffsScreenInfo(
            title = pageTitle,
            tariffsList = tariffList,
            agreementAndPrivacyInfo = AgreementAndPrivacyInfo(
                text = termText,
                privacyLinkText = termPrivacyText,
                agreementLinkText = termAgreementText,
                offerText = null
            )
        )
    }
}
