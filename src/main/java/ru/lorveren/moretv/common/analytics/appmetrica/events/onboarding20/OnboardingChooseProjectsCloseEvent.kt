/*
 * Fixed onboarding event named "liked_close" in the "default" block, adding nothing beyond the
 * base parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class OnboardingChooseProjectsCloseEvent(): BaseAppMetricaEvent() {

    override val screen: String
        get() = "onboarding"
    override val block: String
        get() = "default"
    override val name: String
        get() = "liked_close"

}
