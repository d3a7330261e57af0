/*
 * Describes the analytics event for a click on the buy-subscription button in the long-term tariff
 * offer block on the main screen.
 */
package ru.lorveren.moretv.promo.tariffs.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class PromoLongTermTariffBuyClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val block: String = "sub_tariffs_offer"
    override val name: String = "button"
    override val eventValue: String = "buy_subscription"

    /**
     * Computed on every read: the inherited parameters plus an event type of click.
     */
    override val metricaParams get() = super.metricaParams + ("event_type" to "click")
}
