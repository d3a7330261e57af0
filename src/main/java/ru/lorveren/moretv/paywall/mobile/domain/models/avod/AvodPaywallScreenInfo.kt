/*
 * Carries the strings for one paywall screen variant, reusing AgreementAndPrivacyInfo for the
 * legal text. infoBuyBlock defaults to null, so callers may omit it.
 */
package ru.lorveren.moretv.paywall.mobile.domain.models.avod

import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo

data class AvodPaywallScreenInfo(
    val title: String,
    val description: String,
    val buttonBuy: String,
    val buttonRestoreSubscription: String,
    val privacyAndAgreement: AgreementAndPrivacyInfo,
    val infoBuyBlock: String? = null
)
