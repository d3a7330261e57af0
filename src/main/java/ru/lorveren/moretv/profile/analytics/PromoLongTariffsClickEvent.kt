/*
 * Describes an AppMetrica event for a click on the profile screen's tariffs button; its parameters
 * are the inherited ones plus event_type click.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PromoLongTariffsClickEvent : BaseAppMetricaEvent() {

    override val name: String = "button"
    override val block: String = "default"
    override val screen: String = "profile"
    override val eventValue: String = "tariffs"

    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click"
    )
}
