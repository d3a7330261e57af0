/*
 * Builds a click event for buttons on the main screen's trial popup and reports the Action name as
 * the value.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class WelcomePaywallButtonClickEvent(
    action: Action,
) : BaseAppMetricaEvent() {

    override val screen: String = "main"

    override val block: String = "trial_popup"

    override val name: String = "button"

    /**
     * Replaces params outright with one event_type entry instead of extending metricaParams,
     * unlike the other click events here.
     */
    override val params: Map<String, Any> = mapOf("event_type" to "click")

    override val eventValue: String = action.name

    enum class Action{
        trial,
        close,
        restore,
        already_subscribed,
        offer
    }
}
