/*
 * AppMetrica click event for paywall buttons; the chosen ButtonAction's name becomes the event
 * value, so ButtonAction.trial sends "trial".
 */
package ru.lorveren.moretv.analytics.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PaywallButtonsClickEvent(val action: ButtonAction) : BaseAppMetricaEvent() {
    override val screen = "paywall"
    override val block = "default"

    override val name = "button"
    override val eventValue: String = action.name

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")

    /**
     * Constants are lowercase because their names are sent unchanged as event values.
     */
    enum class ButtonAction {
        sub,
        trial,
        offer,
        restore,
        close
    }
}
