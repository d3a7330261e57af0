/*
 * Click actions the new offer screen passes to NewOfferViewModel.
 */
package ru.lorveren.moretv.new_offer.presentation.action

sealed class NewOfferAction {
    object PrivacyClick : NewOfferAction()

    object AgreementClick : NewOfferAction()

    object AcceptClick : NewOfferAction()
}
