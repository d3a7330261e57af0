/*
 * Holds legal-notice text and link labels, with an optional offerText.
 */
package ru.lorveren.moretv.paywall.mobile.models

data class AgreementAndPrivacyInfo(
    val text: String,
    val privacyLinkText: String,
    val agreementLinkText: String,
    val offerText: String?
)
