/*
 * Defines the closed set of data-free inputs the onboarding screen sends; each is a singleton
 * object compared by identity.
 */
package ru.lorveren.moretv.onboarding_final.presentation.models

sealed interface OnBoardingScreenEvent {
    object StartLoading : OnBoardingScreenEvent
    object WinkSubscriptionClick : OnBoardingScreenEvent
    object MoreSubscriptionClick : OnBoardingScreenEvent
    object SkipOnboarding : OnBoardingScreenEvent
}
