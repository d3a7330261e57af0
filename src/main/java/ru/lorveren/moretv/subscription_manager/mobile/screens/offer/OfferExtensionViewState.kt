/*
 * Steps of the offer extension screen, from undefined through offer to success.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.offer

enum class OfferExtensionViewState {
    UNDEFINED,
    OFFER_EXTENSION,
    OFFER_EXTENSION_SUCCESS
}
