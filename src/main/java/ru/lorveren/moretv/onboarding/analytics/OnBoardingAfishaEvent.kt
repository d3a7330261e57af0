/*
 * Analytics event for the afisha sign-up button. The screen name comes from whichever onboarding
 * step the caller passes, and the block and name are fixed.
 */
package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnBoardingAfishaEvent(private val eventScreen: OnBoardingAfishaEventScreen) :
    BaseAppMetricaEvent() {
    override val screen: String get() = eventScreen.value
    override val block: String get() = "default"
    override val name: String get() = "signup_afisha_button"

    companion object {
        /**
         * Each step maps to its lowercase screen string, for example SIGNUP_2 maps to "signup2".
         */
        enum class OnBoardingAfishaEventScreen(val value: String) {
            SIGNUP_1("signup1"),
            SIGNUP_2("signup2"),
            SIGNUP_3("signup3"),
            SIGNUP_4("signup4")
        }
    }
}
