/*
 * Describes an automatic show analytics event on a caller-chosen screen, with a fixed block, name
 * and a cancel_hold value.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class HoldShowEvent(screen: String) : BaseAppMetricaEvent() {
    override val screen: String = screen
    override val block: String = "default"
    override val name: String = "show"
    override val eventValue: String = "cancel_hold"

    /**
     * Tags the base parameters with event_type auto.
     */
    override val metricaParams get() = super.metricaParams + ("event_type" to "auto")
}
