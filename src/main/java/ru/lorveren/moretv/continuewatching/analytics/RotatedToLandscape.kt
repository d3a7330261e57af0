/*
 * Describes an automatic rotate_phone event in the main screen's default block, valued
 * continue_watching, with optional project and track ids.
 */
package ru.lorveren.moretv.continuewatching.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class RotatedToLandscape(
    override val projectId: Int?,
    override val trackId: Int?
) : BaseAppMetricaEvent() {

    override val screen: String = "main"
    override val block: String = "default"
    override val name: String = "rotate_phone"

    override val metricaParams: Map<String, Any> get() {
        // Entries added here replace same-named keys from the base map.
        return super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "continue_watching"
        )
    }
}
