/*
 * Describes the automatic showing of the continue-watching question in the player. It carries only
 * the project id and an optional track id beyond the fixed fields.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ContinueWatchingEvent(
    projectId: Int,
    trackId: Int?
) : BaseAppMetricaEvent() {
    /**
     * Non-null at construction, so the event always has a project id even though the override type
     * allows null.
     */
    override val projectId: Int? = projectId
    override val trackId: Int? = trackId
    override val screen: String = "player"
    override val name: String = "continue_watching_question"
    override val block: String = "default"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto"
        )
}
