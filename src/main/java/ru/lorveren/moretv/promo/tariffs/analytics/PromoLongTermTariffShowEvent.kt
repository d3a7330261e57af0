/*
 * Describes the event sent when the long-term tariff offer is shown on the main screen. The
 * offer's name is the event value.
 */
package ru.lorveren.moretv.promo.tariffs.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class PromoLongTermTariffShowEvent : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val block: String = "default"
    override val name: String = "show"
    override val eventValue: String = "sub_tariffs_offer"

    /**
     * The event type is auto rather than click because no user tap is involved.
     */
    override val metricaParams get() = super.metricaParams + ("event_type" to "auto")
}
