/*
 * Builds an AppMetrica click event for the player screen from the enum kinds and the optional
 * value, project id and track id.
 */
package ru.lorveren.moretv.playercontrolstv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PlayerControlsClickEvent(
    eventName: ClickEventName,
    eventBlock: ClickBlockName,
    eventValue: String?,
    projectId: Int?,
    trackId: Int?
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = eventBlock.value
    /**
     * For example, TIME_ROLL is sent as time_roll.
     */
    override val name: String = eventName.name.lowercase()
    override val eventValue: String? = eventValue
    override val projectId: Int? = projectId
    override val trackId: Int? = trackId

    override val metricaParams: Map<String, Any> get() {
        // Map plus lets this click type replace any event_type key the base map already holds.
        return super.metricaParams + mapOf(
            "event_type" to "click"
        )
    }
}
