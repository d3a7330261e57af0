package ru.lorveren.moretv.continuewatching.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class MiniWidgetTrackClick(
    override val projectId: Int?,
    override val trackId: Int?
) : BaseAppMetricaEvent() {

    override val screen: String = "main"
    override val block: String = "continue_watching_bar"
    override val name: String = "tile"

    override fun getMetricaParams(): Map<String, Any> {
        // Only event_type is added here; unlike the close button, this event sets no event_value
        // of its own.
        return super.getMetricaParams() + mapOf(
            "event_type" to "click"
        )
    }
}
