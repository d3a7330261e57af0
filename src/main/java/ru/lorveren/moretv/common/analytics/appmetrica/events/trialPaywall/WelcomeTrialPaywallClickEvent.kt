/*
 * Describes a click on the main screen's trial popup as an AppMetrica event, reporting which
 * button was pressed as the event value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.trialPaywall

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class WelcomeTrialPaywallClickEvent(action: WelcomeTrialAction) : BaseAppMetricaEvent() {

    enum class WelcomeTrialAction {
        trial,
        close,
        already_subscribed
    }

    override val screen: String = "main"
    override val block: String = "trial_popup"
    override val name: String = "button"
    override val params = mapOf(
            "event_type" to "click"
    )
    /**
     * The enum constant's identifier is sent exactly as written, so renaming a constant such as
     * already_subscribed changes the reported value.
     */
    override val eventValue: String = action.name
}
