/*
 * Names the three display states that the view model's currentViewState can hold.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.offer

enum class OfferExtensionViewState {
    UNDEFINED,
    OFFER_EXTENSION,
    OFFER_EXTENSION_SUCCESS,
}
