/*
 * Describes queueing a favorites push for a project. It shares the campaign tag with
 * FavoritesNotificationClickedEvent and differs by the name push_to_q and the project id.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FavoritesNotificationScheduledEvent(override val projectId: Int) : BaseAppMetricaEvent() {
    override val screen = "push"
    override val block = "default"
    override val name = "push_to_q"

    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("push_campaign" to "favorite_push")
}
