/*
 * Defines a show event for the main screen header, with event_value save_subscription and
 * event_type auto instead of click.
 */
package ru.lorveren.moretv.modules.main.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowEnableSubscriptionNotificationEvent : BaseAppMetricaEvent() {
    override val name: String = "show"
    // Блок в котором происходит событие
    override val block: String = "header"
    // Экран на котором происходит событие
    override val screen: String = "main"

    /**
     * Built on every read from the base params plus two entries, which replace any same-named base
     * keys.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_value" to "save_subscription", "event_type" to "auto")
    }
}
