/*
 * Reports a button click on the welcome_paywall screen and uses the name of the given action as
 * eventValue.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class WelcomePaywallClickEvent(action: PaywallButtonsClickEvent.ButtonAction) : BaseAppMetricaEvent() {
    override val screen: String = "welcome_paywall"
    override val block: String = "default"
    override val name = "button"
    override val eventValue: String = action.name
    /**
     * Built once at construction as a fixed map, unlike the getters the other events use.
     */
    override val params: Map<String, Any> = mapOf("event_type" to "click")
}
