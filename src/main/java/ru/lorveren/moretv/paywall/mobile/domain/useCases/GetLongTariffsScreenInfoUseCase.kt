/*
 * Produces the long-tariffs screen model from a tariff list supplied by the caller, handed over
 * without filtering or sorting. The title and the terms come from the application's string
 * resources, so each call reads the current resources.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.LongTariffsScreenInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo

class GetLongTariffsScreenInfoUseCase(
    private val application: Application
) {

    operator fun invoke(tariffList: List<TariffInfo>): LongTariffsScreenInfo {

        val pageTitle = application.getString(R.string.new_long_tariffs_title)

        val termText = application.getString(R.string.new_long_tariffs_privacy_and_agreements)
        val termPrivacyText = application.getString(R.string.new_long_tariffs_privacy)
        val termAgreementText = application.getString(R.string.new_long_tariffs_agreement)

        // The offer text stays null, so the terms block carries only the general text and the
        // privacy and agreement link captions.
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
