/*
 * Describes an automatic show event in the main screen's default block, valued
 * continue_watching_bar, with optional project and track ids.
 */
package ru.lorveren.moretv.continuewatching.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowMiniWidget(
    override val projectId: Int?,
    override val trackId: Int?
) : BaseAppMetricaEvent() {

    override val screen: String = "main"
    override val block: String = "default"
    override val name: String = "show"

    override val metricaParams: Map<String, Any> get() {
        // Recomputed on every read of the property.
        return super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "continue_watching_bar"
        )
    }
}
