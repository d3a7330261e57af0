/*
 * Builds the fixed show event for the main screen's trial popup.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class WelcomePaywallShowEvent : BaseAppMetricaEvent() {

    override val screen: String = "main"

    override val block: String = "trial_popup"

    override val name: String = "show"

    /**
     * Sets params directly to event_type=auto and leaves eventValue to the base class.
     */
    override val params: Map<String, Any> = mapOf("event_type" to "auto")
}
