/*
 * Describes the trial popup on the main screen being shown as an AppMetrica event, marked with
 * event_type auto.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.trialPaywall

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class WelcomeTrialPaywallShowClickEvent: BaseAppMetricaEvent() {

    override val screen: String = "main"
    override val block: String = "trial_popup"
    override val name: String = "show"
    override val params = mapOf(
            "event_type" to "auto"
    )
}
