/*
 * Holds the bundle keys under which the prolongation fragment receives its parameters.
 */
package ru.lorveren.moretv.subscription.prolongation.presentation

object ProlongationArguments {

    const val MODIFIER_ID = "arg::modifier_id"
    const val SHOW_CANCEL_SUBSCRIPTION = "arg::show_cancel_subscription"
}
