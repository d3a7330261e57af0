/*
 * Sealed action type whose only case requests navigation to the main activity.
 */
package ru.lorveren.moretv.onboardning.domain.models

sealed interface OnBoardingAction { object NavigateToMainActivity : OnBoardingAction }
