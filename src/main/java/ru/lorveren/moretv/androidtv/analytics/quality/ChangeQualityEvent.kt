/*
 * AppMetrica event for choosing a quality in the player settings block: the chosen quality string
 * becomes eventValue, and event_type "click" is added to the base parameters.
 */
package ru.lorveren.moretv.androidtv.analytics.quality

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class ChangeQualityEvent(
    override val projectId: Int?,
    override val trackId: Int?,
    qualityValue: String
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "player_settings"
    override val name: String = "quality_sel"
    override val eventValue: String = qualityValue

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_type" to "click")
    }
}
