/*
 * Holds a paywall screen's legal-text strings; offerText is nullable, so it may be absent.
 */
package ru.lorveren.moretv.paywall.mobile.domain.models

data class AgreementAndPrivacyInfo(
    val text: String,
    val privacyLinkText: String,
    val agreementLinkText: String,
    val offerText: String?
)
