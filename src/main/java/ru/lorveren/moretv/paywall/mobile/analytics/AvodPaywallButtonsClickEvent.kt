/*
 * Builds an analytics click event for a paywall button and reports the chosen ButtonAction as the
 * event value.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AvodPaywallButtonsClickEvent(val action: ButtonAction) : BaseAppMetricaEvent() {

    override val screen: String = "paywall"

    override val block: String = "default"

    override val name: String = "button"

    /**
     * Adds event_type=click to the base parameters, recomputed on each read.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")

    /**
     * Sends the enum constant name as is, so restore gives "restore" and renaming a constant
     * changes the reported value.
     */
    override val eventValue: String = action.name

    enum class ButtonAction {
        sub,
        trial,
        offer,
        restore,
        close
    }
}
