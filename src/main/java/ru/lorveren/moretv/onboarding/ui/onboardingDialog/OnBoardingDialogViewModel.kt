/*
 * View model that wraps each onboarding popup report in an OnboardingPopupEvent and posts it to
 * the injected AnalyticService.
 */
package ru.lorveren.moretv.onboarding.ui.onboardingDialog

import androidx.lifecycle.ViewModel

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.onboarding.analytics.OnboardingPopupEvent

class OnBoardingDialogViewModel(
    val analyticService: AnalyticService
) : ViewModel() {

    /**
     * OnBoardingDialog keeps the default eventName for every call; value holds the chosen button,
     * or null when the sheet is shown.
     */
    fun postOnBoardingPopupEvent(eventName: String = "liked_get_back_show", value: String?) {
        analyticService.post(
            OnboardingPopupEvent(
                eventName = eventName,
                value = value
            )
        )
    }
}
