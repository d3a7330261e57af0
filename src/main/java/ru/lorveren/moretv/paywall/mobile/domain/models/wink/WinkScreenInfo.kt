/*
 * Carries the texts for a screen with two option buttons, a purchase description and a restore
 * label.
 */
package ru.lorveren.moretv.paywall.mobile.domain.models.wink

import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo

/**
 * Both button descriptions and the agreement info are nullable, so callers must handle their
 * absence.
 */
data class WinkScreenInfo(
    val winkButtonTitle: String,
    val winkButtonDescription: String?,
    val moreButtonTitle: String,
    val moreButtonDescription: String?,
    val buyDescription: String,
    val buttonRestore: String,
    val agreementAndPrivacyInfo: AgreementAndPrivacyInfo?,
)
