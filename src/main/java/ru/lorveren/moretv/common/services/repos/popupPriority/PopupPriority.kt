/*
 * Closed set of popup kinds, each holding the string key that entries of the priority list read
 * from preferences are matched against.
 */
package ru.lorveren.moretv.common.services.repos.popupPriority

sealed class PopupPriority(
    val value: String
) {
    object Featuring : PopupPriority("featuring")
    object AndroidNewVersion : PopupPriority("android_new_version")
    object EmailGift : PopupPriority("email_gift")
    object SubscriptionOffer : PopupPriority("subscription_offer")
    object PromoLongTermTariff : PopupPriority("promo_longtariff")
    object SurveyBanner : PopupPriority("survey_banner")
}
