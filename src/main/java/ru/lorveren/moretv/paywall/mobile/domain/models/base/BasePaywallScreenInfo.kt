/*
 * Carries the strings for another paywall screen variant: a title, option lines and button labels,
 * with AgreementAndPrivacyInfo for the legal text.
 */
package ru.lorveren.moretv.paywall.mobile.domain.models.base

import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo

/**
 * No field has a default, so trialDescription and buttonLongTariffs must be passed even when null.
 */
data class BasePaywallScreenInfo(
    val title: String,
    val options: List<String>,
    val trialDescription: String?,
    val buttonBuy: String,
    val buttonLongTariffs: String?,
    val cancelSubscription: String,
    val buttonRestore: String,
    val privacyInfo: AgreementAndPrivacyInfo
)
