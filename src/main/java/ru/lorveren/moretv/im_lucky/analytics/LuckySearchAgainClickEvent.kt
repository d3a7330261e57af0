/*
 * Defines the analytics event for a button click on the player screen in the lucky block.
 */
package ru.lorveren.moretv.im_lucky.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class LuckySearchAgainClickEvent: BaseAppMetricaEvent() {

    override val block: String get() = "lucky"
    override val screen: String get() = "player"
    override val name: String get() = "button"

    /**
     * Map plus replaces any eventType set by the base class with click.
     */
    override val metricaParams: Map<String, Any> get() = super.metricaParams + Pair("eventType", "click")
}
