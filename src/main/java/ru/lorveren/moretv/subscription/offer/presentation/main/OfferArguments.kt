/*
 * Bundle keys OfferBone uses to pass its two arguments to OfferFragment.
 */
package ru.lorveren.moretv.subscription.offer.presentation.main

object OfferArguments {
    const val MODIFIER_ID = "arg::modifier_id"
    const val SHOW_CANCEL_SUBSCRIPTION = "arg::show_cancel_subscription"
}
