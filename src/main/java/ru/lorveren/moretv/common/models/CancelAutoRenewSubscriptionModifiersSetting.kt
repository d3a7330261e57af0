/*
 * Holds two optional modifier ids, one for prolongation and one for a one-month offer.
 */
package ru.lorveren.moretv.common.models

data class CancelAutoRenewSubscriptionModifiersSetting(
    val prolongationModifierId: Int?,
    val oneMonthOfferModifierId: Int?
)
