/*
 * Describes an automatic show event on the main screen's continue-watching bar, valued
 * system_close; it takes no constructor arguments.
 */
package ru.lorveren.moretv.continuewatching.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowMessageAboutReenableMiniWidget : BaseAppMetricaEvent() {

    override val screen: String = "main"
    override val block: String = "continue_watching_bar"
    override val name: String = "show"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "system_close"
        )
    }
}
