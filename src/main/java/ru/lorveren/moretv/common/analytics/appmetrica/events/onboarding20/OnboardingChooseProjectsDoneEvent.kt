/*
 * Fixed onboarding event named "liked_done" in the "default" block, adding nothing beyond the base
 * parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class OnboardingChooseProjectsDoneEvent(): BaseAppMetricaEvent() {

    override val screen: String
        get() = "onboarding"
    override val block: String
        get() = "default"
    override val name: String
        get() = "liked_done"

}
