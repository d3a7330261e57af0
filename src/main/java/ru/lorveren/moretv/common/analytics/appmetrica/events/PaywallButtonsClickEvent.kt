/*
 * Reports paywall button clicks with one class for all buttons; the ButtonAction entry tells them
 * apart.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PaywallButtonsClickEvent(val action: ButtonAction) : BaseAppMetricaEvent() {
    override val screen: String = "paywall"
    override val block: String = "default"
    override val name: String = "button"
    /**
     * Uses the entry name verbatim, so renaming an entry changes the reported value; restore
     * reports "restore".
     */
    override val eventValue: String = action.name
    override val metricaParams
        get() = super.metricaParams + ("event_type" to "click")

    enum class ButtonAction {
        sub,
        trial,
        offer,
        restore,
        close
    }
}
