/*
 * Request body sent by EmailConfirmationOfferActivateRequest; id holds the modifier id.
 */
package ru.lorveren.moretv.common.modules.subscription.network

data class EmailConfirmationOfferActivateRequestBody(val id: Int)
