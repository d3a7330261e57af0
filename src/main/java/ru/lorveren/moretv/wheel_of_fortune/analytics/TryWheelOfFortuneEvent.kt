/*
 * Describes a click on the try button in the profile screen's cancel_wheel block.
 */
package ru.lorveren.moretv.wheel_of_fortune.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class TryWheelOfFortuneEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"

    override val block: String = "cancel_wheel"

    override val name: String = "button"

    override val eventValue: String = "try"

    /**
     * This adds event_type click on top of the base parameters, and it replaces any base value for
     * that key.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
