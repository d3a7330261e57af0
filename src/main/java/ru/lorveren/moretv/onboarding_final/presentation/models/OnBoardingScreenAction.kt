/*
 * Defines the closed set of actions the onboarding screen passes outward, so a `when` over it can
 * be exhaustive; only NavigateToWink and NavigateToAuth carry data.
 */
package ru.lorveren.moretv.onboarding_final.presentation.models

import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.Product

sealed interface OnBoardingScreenAction {
    data class NavigateToWink(val url: String) : OnBoardingScreenAction
    data class NavigateToAuth(val payment: Payment, val product: Product) : OnBoardingScreenAction
    object NavigateToOnBoardingFragment : OnBoardingScreenAction
    object SkipOnboarding : OnBoardingScreenAction
}
