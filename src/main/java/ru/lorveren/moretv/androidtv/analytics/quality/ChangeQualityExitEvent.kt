/*
 * AppMetrica event for leaving quality selection: same screen, block and name as the
 * quality-choice event, but with a fixed "back" value and event_type "click" added.
 */
package ru.lorveren.moretv.androidtv.analytics.quality

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class ChangeQualityExitEvent(
    override val projectId: Int?,
    override val trackId: Int?
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "player_settings"
    override val name: String = "quality_sel"
    override val eventValue: String = "back"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_type" to "click")
    }
}
