/*
 * Describes opening a favorites push notification, tagged with the favorite_push campaign and
 * carrying no data from the caller.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FavoritesNotificationClickedEvent : BaseAppMetricaEvent() {
    override val screen = "push"
    override val block = "default"
    override val name = "push_open"

    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("push_campaign" to "favorite_push")
}
