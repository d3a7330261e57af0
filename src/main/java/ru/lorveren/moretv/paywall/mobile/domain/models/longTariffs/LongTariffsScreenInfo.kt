/*
 * Groups a screen title, its list of tariffs and agreement and privacy info into one immutable
 * value.
 */
package ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs

import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo

data class LongTariffsScreenInfo(
    val title: String,
    val tariffsList: List<TariffInfo>,
    val agreementAndPrivacyInfo: AgreementAndPrivacyInfo
)
