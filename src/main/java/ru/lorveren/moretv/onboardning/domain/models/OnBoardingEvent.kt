/*
 * Sealed set of onboarding user inputs: more and skip button clicks.
 */
package ru.lorveren.moretv.onboardning.domain.models

sealed interface OnBoardingEvent {
    object MoreBtnClick : OnBoardingEvent
    object SkipBtnClick : OnBoardingEvent
}
