/*
 * Describes the cancel_wheel block being shown on the profile screen as an automatic, non-click
 * event.
 */
package ru.lorveren.moretv.wheel_of_fortune.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class ShowWheelOfFortuneEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"

    override val block: String = "cancel_wheel"

    override val name: String = "show"

    override val eventValue: String = "cancel_wheel"

    /**
     * If the base parameters already hold event_type, "auto" overrides it here.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")
}
