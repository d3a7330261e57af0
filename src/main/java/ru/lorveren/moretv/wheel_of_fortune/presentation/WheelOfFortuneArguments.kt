/*
 * Bundle keys the bone writes ids under and the view model reads.
 */
package ru.lorveren.moretv.wheel_of_fortune.presentation

object WheelOfFortuneArguments {
    const val ARG_OFFER_ID = "arg::offer_id"
    const val ARG_PROLONGATION_ID = "arg::prolongation_id"
}
