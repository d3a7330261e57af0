/*
 * Describes a close-button tap on the main screen's continue-watching bar, with optional project
 * and track ids.
 */
package ru.lorveren.moretv.continuewatching.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class MiniWidgetCloseClick(
    override val projectId: Int?,
    override val trackId: Int?
) : BaseAppMetricaEvent() {

    override val screen: String = "main"
    override val block: String = "continue_watching_bar"
    override val name: String = "button"

    /**
     * Rebuilt on each read; these entries win over same-named base keys.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "close"
        )
    }
}
