/*
 * Three singleton states that choose what the rating dialog displays.
 */
package ru.lorveren.moretv.modules.rating

sealed class RatingState {
    object InitialDialog : RatingState()

    object Reporting : RatingState()

    object OutForReview : RatingState()
}
