/*
 * Describes a tap on a tile in the main screen's continue-watching bar, with optional project and
 * track ids.
 */
package ru.lorveren.moretv.continuewatching.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class MiniWidgetTrackClick(
    override val projectId: Int?,
    override val trackId: Int?
) : BaseAppMetricaEvent() {

    override val screen: String = "main"
    override val block: String = "continue_watching_bar"
    override val name: String = "tile"

    override val metricaParams: Map<String, Any> get() {
        // Adds only the event type; no event_value is set here.
        return super.metricaParams + mapOf(
            "event_type" to "click"
        )
    }
}
